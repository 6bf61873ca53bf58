/*
 * Lists the one-off events the required-screen view model sends: opening a custom tab with a URI
 * string, or showing an error dialog.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding

import androidx.compose.runtime.Stable
import com.selrorel.common.ui.interfaces.UiEvent
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

@Stable
sealed interface BitIam2FaAdditionalAppBindingRequiredScreenViewModelUiEvent : UiEvent {
    data class OpenCustomTabWithUri(val uri: String) : BitIam2FaAdditionalAppBindingRequiredScreenViewModelUiEvent
    /**
     * The error field is mutable and defaults to null, so consumers must handle a missing error.
     */
    data class ShowErrorDialog(var bitIamErrorData: BitIamErrorData? = null) :
        BitIam2FaAdditionalAppBindingRequiredScreenViewModelUiEvent
}
