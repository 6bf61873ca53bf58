package com.selrorel.feature.bitIam.presentation.view.appCode.change

import com.selrorel.common.ui.interfaces.UiEvent
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

/**
 * Navigation and dialog events for the re-enter screen, kept apart from the persistent state in
 * BitIamReEnterNewAppCodeUiState.
 */
sealed interface BitIamReEnterNewAppCodeUiEvent : UiEvent {
    /**
     * bit iAM success App Code
     */
    data object NavigateToBitIamSuccessAppCode : BitIamReEnterNewAppCodeUiEvent

    /**
     * bit iAM failure App Code
     */
    data class NavigateToBitIamFailureAppCode(val remainingAttempts: Int) : BitIamReEnterNewAppCodeUiEvent

    /**
     * Shows an error dialog for the given BiT iAM error.
     */
    data class ShowErrorDialog(val error: BitIamErrorData) : BitIamReEnterNewAppCodeUiEvent
}
