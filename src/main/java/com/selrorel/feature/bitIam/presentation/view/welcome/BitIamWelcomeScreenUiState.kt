package com.selrorel.feature.bitIam.presentation.view.welcome

/**
 * isOneFaLoading, flowType and baseWebsiteUrl have no defaults and must be given.
 */
data class BitIamWelcomeScreenUiState(
    val isOneFaLoading: Boolean,
    val isRegisterLoading: Boolean = false,
    val flowType: BitIamFlowType,
    val isLoading: Boolean = false,
    val firstName: String = "",
    val baseWebsiteUrl: String
)
