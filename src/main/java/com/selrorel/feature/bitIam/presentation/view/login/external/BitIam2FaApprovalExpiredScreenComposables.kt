package com.selrorel.feature.bitIam.presentation.view.login.external

import androidx.compose.runtime.Composable
import com.selrorel.feature.bitIam.domain.model.externalApprove.ExternalClient

/** Zeitüberschreitung der externen Bestätigung. */
internal val expiredScreenLambda: @Composable () -> Unit = {
    BitIam2FaApprovalExpiredScreenUi(
        navigateBack = { },
        client = ExternalClient.MEINE_BIG_WEB,
    )
}
