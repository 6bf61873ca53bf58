/*
 * One-shot UI events the locked-login view model sends: open a reset URI in a custom tab, show an
 * error dialog, or open the contact page.
 */
package com.selrorel.feature.bitIam.presentation.view.login.locked

import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

sealed interface BitIam2FALoginAppLockedScreenUiEvent {

    data class OpenCustomTabWithUri(val uri: String) : BitIam2FALoginAppLockedScreenUiEvent
    data class ShowErrorDialog(val error: BitIamErrorData) : BitIam2FALoginAppLockedScreenUiEvent
    data object NavigateToCommonContactWebPage : BitIam2FALoginAppLockedScreenUiEvent

}
