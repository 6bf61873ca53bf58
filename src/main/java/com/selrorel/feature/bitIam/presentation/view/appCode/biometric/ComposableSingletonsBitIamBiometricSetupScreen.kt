/*
 * Holds one fixed composable lambda that draws the biometric setup screen with no-op callbacks.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Both flags false and a bare Modifier give the screen's plain, non-update state.
 */
val bitIamBiometricSetupScreenLambda: @Composable () -> Unit =
    {
        BitIamBiometricSetupScreenUI(
            onActivateClicked = {},
            onSkipClicked = {},
            isBiometricActivated = false,
            isBiometricUpdate = false,
            modifier = Modifier,
        )
    }
