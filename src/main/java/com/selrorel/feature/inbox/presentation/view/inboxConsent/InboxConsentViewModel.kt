/*
 * Drives a multi-step inbox consent dialog flow, holding the visible dialog flags, loading flag
 * and email in one state flow. The screen calls initialize to show the opt-in dialog, then moves
 * through the choice, email-check and back steps, each a copy that changes only the named flags.
 * checkEmail and choosePostOption run use cases in viewModelScope and clear isLoading when they
 * return. One-off results go out as events through a channel, and a lifecycle observer clears
 * loading when the screen stops.
 */
package com.selrorel.feature.inbox.presentation.view.inboxConsent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.util.LoadTimer
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.logging.Logger
import com.selrorel.feature.inbox.domain.model.ConsentState
import com.selrorel.feature.inbox.domain.usecase.ChangeInboxConsentStateUseCase
import com.selrorel.feature.inbox.domain.usecase.GetEmailUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Used as both the total duration and the interval of loadTimer, so it counts 20_000 ms in a
 * single step.
 */
private const val TIMEOUT = 20_000L

@HiltViewModel
class InboxConsentViewModel @Inject constructor(
    private val logger: Logger,
    private val getEmailUseCase: GetEmailUseCase,
    private val changeInboxConsentStateUseCase: ChangeInboxConsentStateUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow(InboxConsentState())
    val uiState: StateFlow<InboxConsentState> = _uiState.asStateFlow()

    /**
     * Each event reaches only one collector, and send suspends until a collector receives it.
     */
    private val _uiEvent = Channel<InboxConsentUiEvent>()
    val uiEvent: Flow<InboxConsentUiEvent> = _uiEvent.receiveAsFlow()

    /**
     * Acts only once the screen adds it to its lifecycle.
     */
    val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP) cancelTimerAndSetIsLoadingFalse()
    }

    private val loadTimer =
        LoadTimer(millisInFuture = TIMEOUT, countDownInterval = TIMEOUT, invokeOnFinish = {
            if (uiState.value.isLoading) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        showErrorDialog = true
                    )
                }
            }
        })

    fun initialize() {
        _uiState.update { it.copy(isLoading = false, showOptInDialog = true) }
    }

    fun goToOptInChoiceDialog() {
        _uiState.update { it.copy(showOptInDialog = false, showOptInChoiceDialog = true) }
    }

    fun checkEmail() {
        _uiState.update { it.copy(isLoading = true, showOptInChoiceDialog = false) }
        viewModelScope.launch {
            when (val result = getEmailUseCase()) {
                is ResultWrapper.Success -> {
                    val email = result.value
                    // Exactly one of the two email dialogs is shown; a null value or an unfilled
                    // email gives the no-email dialog with email set to null.
                    _uiState.update {
                        it.copy(
                            showNoEmailDialog = email?.isEmailFilled != true,
                            showCheckEmailDialog = email?.isEmailFilled == true,
                            email = result.value?.email
                        )
                    }
                    // Loading is cleared only after the dialog flags are set.
                    _uiState.update {
                        it.copy(
                            isLoading = false
                        )
                    }
                }

                is ResultWrapper.Failure -> {
                    // On failure no email dialog opens; the error dialog shows instead.
                    _uiState.update {
                        it.copy(
                            showErrorDialog = true
                        )
                    }
                    logger.error("The profile request returned an error.")
                    _uiState.update { it.copy(isLoading = false) }
                }
            }
        }

    }

    /**
     * With isDigital true, any open email-check dialog is hidden. The event goes out only if the
     * consent was saved and startAtEmailCheck is false; for example, isDigital false saved
     * successfully sends Inactive.
     */
    fun choosePostOption(isDigital: Boolean, startAtEmailCheck: Boolean) {
        _uiState.update {
            it.copy(
                showOptInChoiceDialog = false,
                showCheckEmailDialog = if (isDigital) false else it.showCheckEmailDialog
            )
        }
        viewModelScope.launch {
            val consentSet = changeInboxState(state = isDigital)
            if (consentSet && !startAtEmailCheck) {
                _uiEvent.send(InboxConsentUiEvent.AfterConsentUpdateAction(if (isDigital) ConsentState.Active else ConsentState.Inactive))
            }
        }
    }

    /**
     * Returns the use case's result; false also opens the error dialog, and isLoading stays true
     * only while the call runs.
     */
    private suspend fun changeInboxState(state: Boolean): Boolean {
        _uiState.update {
            it.copy(
                isLoading = true
            )
        }
        val result = changeInboxConsentStateUseCase(state)
        _uiState.update { it.copy(isLoading = false, showErrorDialog = !result) }
        return result
    }

    fun goBackToOptInDialog() {
        _uiState.update { it.copy(showOptInDialog = true, showOptInChoiceDialog = false) }
    }

    /**
     * Both email dialogs are cleared, whichever one was open.
     */
    fun goBackToOptInChoiceDialog() {
        _uiState.update {
            it.copy(
                showOptInChoiceDialog = true,
                showNoEmailDialog = false,
                showCheckEmailDialog = false
            )
        }
    }

    /**
     * Cancelling stops a pending timeout from later opening the error dialog.
     */
    private fun cancelTimerAndSetIsLoadingFalse() {
        loadTimer.cancel()
        _uiState.update { it.copy(isLoading = false) }
    }

    fun setShowCheckEmailDialog(showCheckEmailDialog: Boolean) {
        _uiState.update { it.copy(showCheckEmailDialog = showCheckEmailDialog) }
    }

    fun setShowNoEmailDialog(showNoEmailDialog: Boolean) {
        _uiState.update { it.copy(showNoEmailDialog = showNoEmailDialog) }
    }

    fun setLoading(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }

}
