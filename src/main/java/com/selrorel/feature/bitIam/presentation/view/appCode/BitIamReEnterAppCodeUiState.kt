/*
 * Screen state for re-entering the app code; the defaults mean empty input, confirm disabled, no
 * mismatch and not loading.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode

data class BitIamReEnterAppCodeUiState(
    val appCode: String = "",
    val confirmButtonEnabled: Boolean = false,
    val errorAppCodeNotMatch: Boolean = false,
    val isLoading: Boolean = false,
)
