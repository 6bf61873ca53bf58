/*
 * Supplies a fixed rendering of LegalConsentScreenUi in which every callback is a no-op, so taps
 * change nothing.
 */
package com.selrorel.feature.profile.presentation.view.termsOfUseConsent

import androidx.compose.runtime.Composable

/**
 * Privacy policy is checked but terms of use are not, and the confirmation button is disabled and
 * not loading.
 */
val legalConsentScreenLambda: @Composable () -> Unit = {
    LegalConsentScreenUi(
        isConfirmationButtonEnabled = false,
        privacyPolicyChecked = true,
        termsOfUseChecked = false,
        onConfirmationButtonClick = {},
        onPrivacyPolicyCheckedChange = {},
        onTermsOfUseCheckedChange = {},
        isLoginWithAnotherUser = false,
        isConfirmationLoading = false,
        onPrivacyPolicyLinkClick = {},
        onTermsOfUseLinkClick = {},
        onLoginWithOtherUserOverWelcomeScreenWebLoginClick = {},
    )
}
