/*
 * Defines the one-off events the 2FA login screen's view model sends to the UI. They cover going
 * back, moving to a next screen, opening the account-reset URI and showing an error dialog with
 * its error data.
 */
package com.selrorel.feature.bitIam.presentation.view.login.twoFA

import com.selrorel.common.ui.interfaces.UiEvent
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

sealed interface BitIam2FALoginScreenEvent : UiEvent {
    data object NavigateUp : BitIam2FALoginScreenEvent
    data class NavigateToAccountReset(val uri: String) : BitIam2FALoginScreenEvent
    data class NavigateToBiometrySetUp(val needsIdentification: Boolean) : BitIam2FALoginScreenEvent
    data object NavigateToIdentification : BitIam2FALoginScreenEvent
    data object NavigateToHomeScreen : BitIam2FALoginScreenEvent
    data object NavigateToAppLockedScreen : BitIam2FALoginScreenEvent
    data class ShowErrorDialog(val error: BitIamErrorData) : BitIam2FALoginScreenEvent
}
