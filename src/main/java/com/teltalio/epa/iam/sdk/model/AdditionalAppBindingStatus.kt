/*
 * Lists the states an additional app binding can be in.
 */
package com.teltalio.epa.iam.sdk.model

enum class AdditionalAppBindingStatus {
    PENDING, APPROVED, EXPIRED, CONSUMED, CANCELED
}
