/*
 * One-off signals from the approval view model to the screen, each received once. Three of them
 * only navigate; the error dialog signal carries the error data to show.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external

import com.selrorel.common.ui.interfaces.UiEvent
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

sealed interface BitIam2FaApprovalWithAppCodeScreenUiEvent : UiEvent {
  data object NavigateToApproveSuccess : BitIam2FaApprovalWithAppCodeScreenUiEvent

  data object NavigateToAppCodeForgotten : BitIam2FaApprovalWithAppCodeScreenUiEvent

  object NavigateToAppLockedScreen : BitIam2FaApprovalWithAppCodeScreenUiEvent

  /**
   * The dialog uses this error data as it is.
   */
  data class ShowErrorDialog(val error: BitIamErrorData) :
    BitIam2FaApprovalWithAppCodeScreenUiEvent
}
