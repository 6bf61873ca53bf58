/*
 * Listens on the application event bus and, when a request to check legal consents arrives, sends
 * the terms-of-use consent and the privacy-policy consent in parallel. All work runs in
 * viewModelScope, so it is cancelled when the view model is cleared. Each send result is traced at
 * debug level, and error results also go to the logger.
 */
package com.selrorel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.event.ApplicationEventBus
import com.selrorel.common.core.event.TermsOfUseEvent
import com.selrorel.common.logging.Logger
import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.SendConsentResult
import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.SendPolicyPrivacyConsentUseCase
import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.SendTermsOfUseConsentUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class TermsOfUseEventViewModel @Inject constructor(
    private val eventBus: ApplicationEventBus,
    private val sendTermsOfUseAgreementUseCase: SendTermsOfUseConsentUseCase,
    private val sendPolicyPrivacyConsentUseCase: SendPolicyPrivacyConsentUseCase,
    private val logger: Logger,
) : ViewModel() {

    init {
        // Collection starts at construction and lasts for the view model's lifetime; all other
        // event types are ignored.
        viewModelScope.launch {
            eventBus.applicationEvents.collect { event ->
                when (event) {
                    is TermsOfUseEvent.CheckForSendLegalConsents -> checkForSendTermsOfUseAgreement()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Each call starts a fresh pair of sends, so repeated events send both consents again.
     */
    fun checkForSendTermsOfUseAgreement() {
        viewModelScope.launch {
            // Both consents are sent concurrently
            launch {
                val result = sendTermsOfUseAgreementUseCase.invoke()
                handleConsent(result, "terms of use")
            }

            launch {
                val result = sendPolicyPrivacyConsentUseCase.invoke()
                handleConsent(result, "policy privacy")
            }
        }
    }

    /**
     * Only Error results reach the logger; type only labels the debug message.
     */
    private fun handleConsent(result: SendConsentResult, type: String) {
        Timber.d("Result of sync $type is $result")
        when (result) {
            is SendConsentResult.Error -> logger.error(result.message)
            else -> {}
        }
    }
}
