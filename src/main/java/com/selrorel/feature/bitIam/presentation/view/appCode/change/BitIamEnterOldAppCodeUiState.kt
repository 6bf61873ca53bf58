/*
 * Immutable screen state that the view model replaces through copy.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change

data class BitIamEnterOldAppCodeUiState(
    val nextEnabled: Boolean = false,
    val appCode: String = "",
    val remainingAttempts: Int = 3,
    val isLoading: Boolean = false,
)
