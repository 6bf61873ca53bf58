/*
 * Loading flags for the two biometry choice buttons, both off by default.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric

data class BitIamBiometricSetupUiState(
    val isUseBiometryButtonLoading: Boolean = false,
    val isNotUseBiometryButtonLoading: Boolean = false,
)
