/*
 * Holds the state of the two-factor approval screen: a seconds countdown, an optional comparison
 * code and the requesting client.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external

import com.selrorel.feature.bitIam.domain.model.externalApprove.ExternalClient

data class BitIam2FaApprovalScreenUiState(
    val totalSeconds: Int = 0,
    val remainingSeconds: Int = 0,
    val comparisonCode: String? = null,
    val client: ExternalClient = ExternalClient.MEINE_BIG_WEB,
)
