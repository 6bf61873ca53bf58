/*
 * Holds only a loading flag, false unless set otherwise.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding

data class BitIam2FaAdditionalAppBindingRequiredScreenUiState(
    val isLoading: Boolean = false,
)
