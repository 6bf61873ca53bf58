/*
 * The single event variant carries both the old and the new app code forward to the step where the
 * new code is entered again.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change

import com.selrorel.common.ui.interfaces.UiEvent

sealed interface BitIamSetNewAppCodeUiEvent : UiEvent {

    data class NavigateToBitIamReEnterNewAppCode(
        val oldAppCode : String,
        val newAppCode: String
    ) : BitIamSetNewAppCodeUiEvent
}
