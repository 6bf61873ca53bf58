/*
 * One-off events of the app code re-entry screen: go on to the success screen, or show an error
 * dialog with its error data.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode

import com.selrorel.common.ui.interfaces.UiEvent
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

sealed interface BitIamReEnterAppCodeUiEvent : UiEvent {
    data object NavigateToBitIamSuccessAppCode : BitIamReEnterAppCodeUiEvent
    data class ShowErrorDialog(val error: BitIamErrorData) : BitIamReEnterAppCodeUiEvent
}
