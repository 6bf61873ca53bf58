package com.selrorel.feature.profile.presentation.view.termsOfUseConsent

import androidx.compose.runtime.Composable

/**
 * Fixed sample state with privacy policy checked, terms unchecked and confirm disabled; every
 * callback is empty, so taps change nothing.
 */
val legalConsentScreenLambda: @Composable () -> Unit = {
    LegalConsentScreenUi(
        isConfirmationButtonEnabled = false,
        isPrivacyPolicyChecked = true,
        isTermsOfUseChecked = false,
        onConfirmClick = {},
        onPrivacyPolicyCheckedChanged = {},
        onTermsOfUseCheckedChanged = {},
        isLegalDocumentsVisible = false,
        isLegalDocumentsSeen = false,
        onPrivacyPolicyClick = {},
        onTermsOfUseClick = {},
        onLegalConsentTopBarBackClick = {},
    )
}
