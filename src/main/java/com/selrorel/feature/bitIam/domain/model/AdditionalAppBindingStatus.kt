/*
 * Enumerates five states of an additional app binding, from pending to canceled.
 */
package com.selrorel.feature.bitIam.domain.model

enum class AdditionalAppBindingStatus {
    PENDING,
    APPROVED,
    EXPIRED,
    CONSUMED,
    CANCELED,
}
