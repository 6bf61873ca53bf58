/*
 * Screen state: the typed code, whether approving is allowed, and attempts left.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external

data class BitIam2FaApprovalWithAppCodeScreenUiState(
  val appCode: String = "",
  val approveButtonEnabled: Boolean = false,
  val remainingAttempts: Int = 3,
)
