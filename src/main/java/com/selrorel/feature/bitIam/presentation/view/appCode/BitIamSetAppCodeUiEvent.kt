/*
 * One-time events for the set-code screen: move on to re-entry with the chosen code, or show an
 * error dialog.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode

import com.selrorel.common.ui.interfaces.UiEvent
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

sealed interface BitIamSetAppCodeUiEvent : UiEvent {
    data class NavigateToBitIamReEnterAppCode(
        val appCode: String,
    ) : BitIamSetAppCodeUiEvent

    data class ShowErrorDialog(
        val error: BitIamErrorData,
    ) : BitIamSetAppCodeUiEvent
}
