package com.selrorel.feature.bitIam.presentation.view.login.external

import androidx.compose.runtime.Composable
import com.selrorel.feature.bitIam.domain.model.externalApprove.ExternalClient

/** Erfolgreicher externer Login. */
internal val successScreenLambda: @Composable () -> Unit = {
    BitIam2FaApprovalSuccessScreenUi(
        navigateBack = { },
        client = ExternalClient.MEINE_BIG_WEB,
    )
}
