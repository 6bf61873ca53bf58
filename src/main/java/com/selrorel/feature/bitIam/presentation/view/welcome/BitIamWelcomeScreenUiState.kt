package com.selrorel.feature.bitIam.presentation.view.welcome

/**
 * loginButtonLoading, bitIamFlowType and baseWebsiteUrl have no defaults and must be given.
 */
data class BitIamWelcomeScreenUiState(
    val loginButtonLoading: Boolean,
    val registerButtonLoading: Boolean = false,
    val bitIamFlowType: BitIamFlowType,
    val isLoading: Boolean = false,
    val firstName: String = "",
    val baseWebsiteUrl: String
)
