/*
 * Holds consent screen state: by default neither checkbox is checked and the confirmation button
 * is disabled and idle.
 */
package com.selrorel.feature.profile.presentation.view.termsOfUseConsent

data class TermsOfUseConsentScreenUiState(
    val isConfirmationButtonEnabled: Boolean = false,
    val isConfirmationLoading: Boolean = false,
    val privacyPolicyChecked: Boolean = false,
    val termsOfUseChecked: Boolean = false,
)
