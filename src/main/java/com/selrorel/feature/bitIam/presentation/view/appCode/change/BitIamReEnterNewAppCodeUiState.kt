/*
 * Screen state for re-entering the new app code; each field defaults to empty or false.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change

data class BitIamReEnterNewAppCodeUiState(
    val appCode: String = "",
    val confirmButtonEnabled: Boolean = false,
    val errorAppCodeNotMatch: Boolean = false,
    val isLoading: Boolean = false
)
