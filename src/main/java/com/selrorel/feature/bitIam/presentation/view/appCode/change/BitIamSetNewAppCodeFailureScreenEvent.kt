/*
 * Defines the one-shot events the set-new-app-code failure screen emits: going back to old-code
 * entry, opening account reset at a given URI, or showing an error dialog.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change

import com.selrorel.common.ui.interfaces.UiEvent
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

sealed interface BitIamSetNewAppCodeFailureScreenEvent : UiEvent {
    object NavigateToEnterOldAppCodeScreen : BitIamSetNewAppCodeFailureScreenEvent
    data class NavigateToAccountReset(val uri: String) : BitIamSetNewAppCodeFailureScreenEvent
    data class ShowErrorDialog(val error: BitIamErrorData) : BitIamSetNewAppCodeFailureScreenEvent
}
