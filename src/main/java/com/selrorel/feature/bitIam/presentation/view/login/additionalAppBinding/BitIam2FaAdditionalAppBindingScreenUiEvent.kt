/*
 * Lists one-off events for the app-binding screen: four navigation targets without payload, plus
 * an error dialog whose error data is always non-null.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding

import androidx.compose.runtime.Stable
import com.selrorel.common.ui.interfaces.UiEvent
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

@Stable
sealed interface BitIam2FaAdditionalAppBindingScreenUiEvent : UiEvent {
    /**
     * Data objects give equality and a readable toString, so repeated navigation events compare
     * equal.
     */
    data object NavigateToApprovalRequired : BitIam2FaAdditionalAppBindingScreenUiEvent
    data object NavigateToApprovalExpired : BitIam2FaAdditionalAppBindingScreenUiEvent
    data object NavigateToAppBindingDeclined : BitIam2FaAdditionalAppBindingScreenUiEvent
    data object NavigateToLoginWithAppCode : BitIam2FaAdditionalAppBindingScreenUiEvent
    data class ShowErrorDialog(val error: BitIamErrorData) : BitIam2FaAdditionalAppBindingScreenUiEvent
}
