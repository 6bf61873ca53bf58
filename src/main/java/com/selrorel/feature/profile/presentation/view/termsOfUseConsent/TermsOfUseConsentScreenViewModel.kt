/*
 * Runs the terms-of-use consent screen: two checkboxes gate a confirm action that records consent
 * through a use case, and taps on either link fetch a URL to open. Lasting screen state sits in a
 * StateFlow, and one-off actions such as the error dialog, navigation and opening a link go out
 * through a Channel exposed as a Flow. The confirm button is enabled only while both boxes are
 * ticked and no confirm request is in flight, and every handler that touches the state keeps that
 * rule.
 */
package com.selrorel.feature.profile.presentation.view.termsOfUseConsent

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.GetPrivacyPolicyLinkUseCase
import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.GetTermsOfUseLinkUseCase
import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.SetLegalConsentsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class TermsOfUseConsentScreenViewModel @Inject constructor(
    private val getTermsOfUseUriUseCase: GetTermsOfUseLinkUseCase,
    private val getPrivacyPolicyUriUseCase: GetPrivacyPolicyLinkUseCase,
    private val setTermsOfUseConsentUseCase: SetLegalConsentsUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        TermsOfUseConsentScreenUiState()
    )

    val uiState = _uiState.asStateFlow()

    /**
     * A Channel built with no capacity argument is a rendezvous channel, so each send suspends
     * inside viewModelScope until the screen collects it. receiveAsFlow hands each event to only
     * one collector.
     */
    private val _uiEvent = Channel<TermsOfUseConsentScreenViewModelUiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    /**
     * Checks both boxes itself rather than relying on the button state, so a call while either box
     * is unticked does nothing.
     */
    fun onConfirmationButtonClick() {
        viewModelScope.launch {
            if (_uiState.value.termsOfUseChecked.not() || _uiState.value.privacyPolicyChecked.not()) {
                return@launch
            }

            // Disables the button and shows loading before the suspending use-case call.
            _uiState.update {
                it.copy(
                    isConfirmationButtonEnabled = false,
                    isConfirmationLoading = true
                )
            }

            when (val responseResult = setTermsOfUseConsentUseCase()) {
                is ResultWrapper.Failure -> {
                    Timber.e(
                        "SetTermsOfUseConsentUseCase: %s",
                        responseResult.value.toString()
                    )

                    // Re-derives enabled from the current checkboxes, because they may have
                    // changed during the request while the change handlers kept the button off.
                    _uiState.update {
                        it.copy(
                            isConfirmationButtonEnabled = it.termsOfUseChecked && it.privacyPolicyChecked,
                            isConfirmationLoading = false
                        )
                    }

                    _uiEvent.send(
                        TermsOfUseConsentScreenViewModelUiEvent.ShowErrorDialog(
                            responseResult.value
                        )
                    )
                }

                is ResultWrapper.Success -> {
                    // The button stays disabled here, so the screen cannot confirm again before it
                    // navigates away.
                    _uiState.update {
                        it.copy(
                            isConfirmationLoading = false
                        )
                    }

                    _uiEvent.send(TermsOfUseConsentScreenViewModelUiEvent.NavigateToWelcomeScreen)
                }
            }
        }
    }

    /**
     * For example, ticking this box while the other is ticked and a request is loading leaves the
     * button disabled. The failure branch re-enables it later if both boxes are still ticked.
     */
    fun onTermsOfUseCheckedChange(checked: Boolean) {
        _uiState.update {
            it.copy(
                isConfirmationButtonEnabled = checked && it.privacyPolicyChecked && !it.isConfirmationLoading,
                termsOfUseChecked = checked
            )
        }
    }

    fun onPrivacyPolicyCheckedChange(checked: Boolean) {
        _uiState.update {
            it.copy(
                isConfirmationButtonEnabled = checked && it.termsOfUseChecked && !it.isConfirmationLoading,
                privacyPolicyChecked = checked
            )
        }
    }

    /**
     * Fetches the link again on every tap; no event is sent when the check below fails.
     */
    fun onTermsOfUseLinkClick() {
        viewModelScope.launch {
            val uri = getTermsOfUseUriUseCase()
            // A path of "/" stands for a missing link
            if (Uri.parse(uri).path != "/")
                _uiEvent.send(
                    TermsOfUseConsentScreenViewModelUiEvent.OpenCustomTabWithUri(uri)
                )
        }
    }

    fun onPrivacyPolicyLinkClick() {
        viewModelScope.launch {
            val uri = getPrivacyPolicyUriUseCase()
            // A path of "/" stands for a missing link
            if (Uri.parse(uri).path != "/") {
                _uiEvent.send(
                    TermsOfUseConsentScreenViewModelUiEvent.OpenCustomTabWithUri(uri)
                )
            }
        }
    }
}
