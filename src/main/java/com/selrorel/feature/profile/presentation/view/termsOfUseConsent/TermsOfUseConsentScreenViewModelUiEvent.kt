/*
 * Lists the one-off actions the consent view model sends to its screen: an error dialog with an
 * optional DataError, a custom tab for a link, or navigation to the welcome screen.
 */
package com.selrorel.feature.profile.presentation.view.termsOfUseConsent

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.ui.interfaces.UiEvent

sealed interface TermsOfUseConsentScreenViewModelUiEvent : UiEvent {

    data class ShowErrorDialog(
        var error: DataError? = null
    ) : TermsOfUseConsentScreenViewModelUiEvent

    data class OpenCustomTabWithUri(val uri: String) : TermsOfUseConsentScreenViewModelUiEvent

    data object NavigateToWelcomeScreen : TermsOfUseConsentScreenViewModelUiEvent
}
