/*
 * Holds one fixed composable lambda that draws the biometry activation screen with a preset error
 * message and inert callbacks.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.selrorel.common.ui.R

/**
 * Draws the screen in its error state with an empty entered code and biometry neither active nor
 * being updated; each callback is an empty lambda, so taps change nothing.
 */
val bitIamActivateBiometryScreenLambda: @Composable () -> Unit =
    {
        BitIamActivateBiometryScreenUI(
            error =
                stringResource(R.string.BitIam2FALoginScreen_AppCode_Error_TwoAttempts),
            currentAppCode = "",
            onActivateClicked = {},
            onSkipBtnClicked = {},
            onDigitClicked = {},
            onDeleteClicked = {},
            onAppCodeComplete = {},
            onShowDialog = {},
            onDismissDialog = {},
            isBiometricActivated = false,
            isBiometricUpdate = false,
        )
    }
