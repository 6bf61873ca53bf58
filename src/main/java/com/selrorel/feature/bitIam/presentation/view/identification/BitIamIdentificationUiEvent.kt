/*
 * Lists the one-off events the identification view model sends to its screen: open a URI in a
 * custom tab, show an error, or navigate to the dashboard.
 */
package com.selrorel.feature.bitIam.presentation.view.identification

import com.selrorel.common.ui.interfaces.UiEvent
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

sealed interface BitIamIdentificationUiEvent : UiEvent {
    data class OpenCustomTabWithUri(val uri: String) : BitIamIdentificationUiEvent
    data class ShowIamError(val error: BitIamErrorData) : BitIamIdentificationUiEvent
    object NavigateToDashboard : BitIamIdentificationUiEvent

}
