/*
 * Holds the screen state for entering a new app code; by default the code is empty, there are no
 * errors, validation is hidden and next is disabled.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change

import com.selrorel.feature.bitIam.domain.usecases.appCode.AppCodeError

data class BitIamSetNewAppCodeUiState(
    val errors: List<AppCodeError> = emptyList(),
    val nextEnabled: Boolean = false,
    val showValidation: Boolean = false,
    val appCode: String = ""
)
