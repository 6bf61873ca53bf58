package com.selrorel.feature.bitIam.presentation.view.login.external

import androidx.compose.runtime.Composable

/** Externe Bestätigung mit App-Code. */
internal val withAppCodeScreenLambda: @Composable () -> Unit = {
    BitIam2FaApprovalWithAppCodeScreenUi(
        onRetry = { },
        appCode = "",
        onCancel = { },
        onSendRequest = { },
        onOpenMeineBig = { },
        isRequestEnable = true,
        onCheckedChange = { },
        remainingTimeText = null
    )
}
