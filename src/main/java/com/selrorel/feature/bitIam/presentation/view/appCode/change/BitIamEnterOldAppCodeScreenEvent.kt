/*
 * Defines the events the old-app-code entry screen can emit, either to navigate elsewhere or to
 * show an error dialog.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change

import com.selrorel.common.ui.interfaces.UiEvent
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

sealed interface BitIamEnterOldAppCodeScreenEvent : UiEvent {
    data class NavigateToAccountReset(val uri: String) : BitIamEnterOldAppCodeScreenEvent
    /**
     * Passes the entered old code along with the navigation to the new-code screen.
     */
    data class NavigateToEnterNewAppCodeScreen(val oldAppCode: String) : BitIamEnterOldAppCodeScreenEvent
    data class ShowErrorDialog(val error: BitIamErrorData) : BitIamEnterOldAppCodeScreenEvent
    /**
     * A singleton object, since this event carries no data.
     */
    object NavigateToAppLockedScreen : BitIamEnterOldAppCodeScreenEvent
}
