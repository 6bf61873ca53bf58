package com.selrorel.feature.bitIam.presentation.view.login.twoFA

/**
 * Holds the 2FA screen's state; remainingAttempts starts at 3, and every flag starts false.
 */
data class BitIam2FALoginUiState(
    val remainingAttempts: Int = 3,
    val nextEnabled: Boolean = false,
    val appCode: String = "",
    val loginButtonEnabled: Boolean = false,
    val isLoading: Boolean = false
)
