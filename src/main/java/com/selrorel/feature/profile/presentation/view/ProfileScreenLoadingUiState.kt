/*
 * Holds one independent loading flag per profile action, each false by default, so the screen can
 * show progress for each action separately.
 */
package com.selrorel.feature.profile.presentation.view

data class ProfileScreenLoadingUiState(
    val externalApproval: Boolean = false,
    val changePassword: Boolean = false,
    val changeVerificationEmail: Boolean = false,
    val deleteAccount: Boolean = false,
    val manageDevices: Boolean = false,
    val approveAdditionalDevice: Boolean = false,
    val logout: Boolean = false,
)
