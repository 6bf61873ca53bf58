/*
 * Sealed set of one-off UI events the debugging screen can emit, covering dialogs, a custom tab
 * and navigation.
 */
package com.selrorel.feature.bitIam.presentation.view.debugging

import com.selrorel.common.ui.interfaces.UiEvent

sealed interface BitIamDebuggingScreenEvent: UiEvent {
    object ShowErrorDialog: BitIamDebuggingScreenEvent

    object ShowNoLockActiveDialog: BitIamDebuggingScreenEvent

    data class OpenCustomTabWithUri(val uri: String): BitIamDebuggingScreenEvent

    /**
     * url defaults to null, so an alert can carry text only.
     */
    data class ShowAlertDialog(val text: String, val url: String? = null): BitIamDebuggingScreenEvent

    data object NavigateToExternalApprovalScreen: BitIamDebuggingScreenEvent
}
