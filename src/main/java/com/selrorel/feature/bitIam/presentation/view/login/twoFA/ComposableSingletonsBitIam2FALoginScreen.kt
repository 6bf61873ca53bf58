/*
 * Defines a fixed composable that renders BitIam2FALoginScreenUI with the two-attempts text as
 * subtitle, no error text, next disabled, no loading and callbacks that do nothing.
 */
package com.selrorel.feature.bitIam.presentation.view.login.twoFA

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.selrorel.common.ui.R

internal val `lambda-1`: @Composable () -> Unit = @Composable {
    BitIam2FALoginScreenUI(
        subtitle = stringResource(R.string.BitIam2FALoginScreen_AppCode_Error_TwoAttempts),
        appCodeError = "",
        nextEnabled = false,
        onBackClick = {},
        onTextChanged = {},
        onDialogDismissed = {},
        onSendNewCode = {},
        onLoginButtonClick = {},
        isLoading = false
    )
}
