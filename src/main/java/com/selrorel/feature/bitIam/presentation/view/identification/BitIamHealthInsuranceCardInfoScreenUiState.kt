/*
 * UI state for the card info screen, holding only isLoading, false by default.
 */
package com.selrorel.feature.bitIam.presentation.view.identification

data class BitIamHealthInsuranceCardInfoScreenUiState(
    val isLoading: Boolean = false,
)
