/*
 * Immutable set-code screen state. By default the entry is empty, the next step is disabled and
 * validation is hidden.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode

import com.selrorel.feature.bitIam.domain.usecases.appCode.AppCodeError

data class BitIamSetAppCodeUiState(
    val errors: List<AppCodeError> = emptyList(),
    val nextEnabled: Boolean = false,
    val showValidation: Boolean = false,
    val appCode: String = "",
)
