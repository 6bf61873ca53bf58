/*
 * One-off events the card info view model sends to its screen: show a BitIam error dialog or open
 * a custom tab.
 */
package com.selrorel.feature.bitIam.presentation.view.identification

import com.selrorel.common.ui.interfaces.UiEvent
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

sealed interface BitIamHealthInsuranceCardInfoUiEvent: UiEvent {
    data class ShowIamError(
        val error: BitIamErrorData
    ): BitIamHealthInsuranceCardInfoUiEvent

    data class OpenCustomTabWithUri(
        val uri: String
    ): BitIamHealthInsuranceCardInfoUiEvent
}
