/*
 * Three plain states for a pending approval, with ERROR as a value rather than an exception.
 */
package com.selrorel.feature.bitIam.api.model

enum class PendingApprovalType {
    NONE, EXTERNAL_APPROVAL, ERROR
}
