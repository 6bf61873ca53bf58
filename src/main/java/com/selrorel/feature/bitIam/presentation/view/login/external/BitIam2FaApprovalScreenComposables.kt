package com.selrorel.feature.bitIam.presentation.view.login.external

import androidx.compose.runtime.Composable

/** Externe Bestätigung, wartend. */
internal val approvalScreenLambda: @Composable () -> Unit = {
    BitIam2FaApprovalScreenUi(
        onDeclineClick = { },
        onCloseClick = { },
        state = BitIam2FaApprovalScreenUiState(
            remainingTime = 300,
            totalTime = 200,
            appCode = "cwqsnx2LQv"
        )
    )
}
