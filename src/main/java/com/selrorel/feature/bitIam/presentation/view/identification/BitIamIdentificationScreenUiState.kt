/*
 * UI state for the identification screen, holding only isLoading, false by default.
 */
package com.selrorel.feature.bitIam.presentation.view.identification

data class BitIamIdentificationScreenUiState(
    val isLoading: Boolean = false,
)
