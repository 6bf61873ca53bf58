/*
 * Lists the one-shot events the two-factor approval screen emits to its host. Most of them request
 * navigation to an approval outcome or to app-code approval. Two carry data: a Cipher for the
 * biometric prompt, and error details for a dialog.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external

import com.selrorel.common.ui.interfaces.UiEvent
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

import javax.crypto.Cipher

sealed interface BitIam2FaApprovalScreenUiEvent : UiEvent {
    data object NavigateToApproveWithAppCode: BitIam2FaApprovalScreenUiEvent
    data class ShowBiometricPrompt(val cipher: Cipher): BitIam2FaApprovalScreenUiEvent
    data object NavigateToApprovalExpired: BitIam2FaApprovalScreenUiEvent
    data object NavigateToApproveSuccess: BitIam2FaApprovalScreenUiEvent
    data object NavigateToApprovalDeclined: BitIam2FaApprovalScreenUiEvent
    data class ShowErrorDialog(val error: BitIamErrorData) : BitIam2FaApprovalScreenUiEvent
}
