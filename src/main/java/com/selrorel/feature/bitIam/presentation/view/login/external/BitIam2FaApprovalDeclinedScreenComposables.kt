package com.selrorel.feature.bitIam.presentation.view.login.external

import androidx.compose.runtime.Composable
import com.selrorel.feature.bitIam.domain.model.externalApprove.ExternalClient

/** Abgelehnter externer Login. */
internal val declinedScreenLambda: @Composable () -> Unit = {
    BitIam2FaApprovalDeclinedScreenUi(
        navigateBack = { },
        client = ExternalClient.MEINE_BIG_WEB,
    )
}
