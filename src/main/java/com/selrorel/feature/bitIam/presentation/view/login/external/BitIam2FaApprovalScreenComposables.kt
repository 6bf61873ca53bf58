package com.selrorel.feature.bitIam.presentation.view.login.external

import androidx.compose.runtime.Composable

/** Externe Bestätigung, wartend. */
internal val approvalScreenLambda: @Composable () -> Unit = {
    BitIam2FaApprovalScreenUi(
        onDeclineClick = { },
        onCloseClick = { },
        state = BitIam2FaApprovalScreenUiState(
            remainingSeconds = 300,
            totalSeconds = 200,
            comparisonCode = "cwqsnx2LQv"
        )
    )
}
