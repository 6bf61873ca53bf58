/*
 * Names five account-management targets, from a password change to account deletion.
 */
package com.selrorel.feature.bitIam.domain.model

enum class BitIamUriType {
    CHANGE_PASSWORD,
    CHANGE_EMAIL,
    MANAGE_DEVICES,
    APPROVE_ADDITIONAL_DEVICES,
    DELETE_ACCOUNT,
}
