/*
 * Immutable screen state: entered app code, attempts left (starting at three) and login button
 * flags.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric

data class BitIamActivateBiometryUiState(
    val remainingAttempts: Int = 3,
    val appCode: String = "",
    val loginButtonEnabled: Boolean = false,
    val loginButtonLoading: Boolean = false
)
