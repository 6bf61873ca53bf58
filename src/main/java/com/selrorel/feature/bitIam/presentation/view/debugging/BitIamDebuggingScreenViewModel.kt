/*
 * Backs a debugging screen whose buttons each start one call to an identity use case or to a
 * consent or inbox repository in viewModelScope, and report the outcome through logging, a one-off
 * UI event, or both. State and events are separate channels: uiState holds only the most recent
 * error data, while uiEvent carries dialogs, custom-tab openings and navigation that the screen
 * must consume once. Most failures are only logged. clearBitIamCache and onResetUserClicked are
 * the only paths that route failures through handleBitIamErrorOverDialog, which stores the error
 * in state before signalling the dialog.
 */
package com.selrorel.feature.bitIam.presentation.view.debugging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.ui.util.ViewModelUtils
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import com.selrorel.feature.bitIam.domain.usecases.ClearCacheUseCase
import com.selrorel.feature.bitIam.domain.usecases.GetAccountResetUriUseCase
import com.selrorel.feature.bitIam.domain.usecases.GetDeviceSecurityUseCase
import com.selrorel.feature.bitIam.domain.usecases.additionalAppBinding.GetAdditionalAppBindingUrlUseCase
import com.selrorel.feature.bitIam.domain.usecases.externalApprove.StartExternalApprovalRequestUseCase
import com.selrorel.feature.bitIam.presentation.view.errorhandling.BitIamErrorHandlingUI
import com.selrorel.feature.inbox.domain.model.ConsentStatus
import com.selrorel.feature.inbox.domain.repository.ConsentsRepository
import com.selrorel.feature.inbox.domain.repository.InboxRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt supplies every use case and repository. The ViewModel implements BitIamErrorHandlingUI, so
 * the shared error-dialog contract is fulfilled here by writing to this screen's own state and
 * event channel.
 */
@HiltViewModel
class BitIamDebuggingScreenViewModel @Inject constructor(
    private val getDeviceSecurityUseCase: GetDeviceSecurityUseCase,
    private val clearCacheUseCase: ClearCacheUseCase,
    private val getAccountResetUriUseCase: GetAccountResetUriUseCase,
    private val bitIamRepository: BitIamRepository,
    private val consentsRepository: ConsentsRepository,
    private val inboxRepository: InboxRepository,
    private val startExternalApprovalRequestUseCase: StartExternalApprovalRequestUseCase,
    private val getAdditionalAppBindingUrlUseCase: GetAdditionalAppBindingUrlUseCase,
    ) : ViewModel(), BitIamErrorHandlingUI {

    /**
     * Starts from the default BitIamDebuggingScreenState. It changes only when
     * handleBitIamErrorOverDialog copies error data into it, and the read-only uiState view keeps
     * writes inside this class.
     */
    private val _uiState = MutableStateFlow(BitIamDebuggingScreenState())
    val uiState: StateFlow<BitIamDebuggingScreenState> = _uiState

    /**
     * The channel is created with default capacity, so each send suspends its coroutine until the
     * screen collects the event. receiveAsFlow hands each event to exactly one collector, which
     * means a dialog or navigation event is not replayed after recollection.
     */
    private val _uiEvent = Channel<BitIamDebuggingScreenEvent>()
    val uiEvent: Flow<BitIamDebuggingScreenEvent> = _uiEvent.receiveAsFlow()

    /**
     * Runs with the error data as receiver, so message, statusCode and this inside the body all
     * refer to that error, not to the ViewModel.
     */
    override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
        Timber.e("error: $message, statusCode: $statusCode")
        // Writes the error into state before the event is sent, so the dialog opened by
        // ShowErrorDialog already finds the current error in uiState.
        _uiState.update { it.copy(this) }
        // Suspends until the screen receives the event. If viewModelScope is cancelled first, the
        // dialog event is dropped, but the state update above remains.
        _uiEvent.send(BitIamDebuggingScreenEvent.ShowErrorDialog)
    }

    /**
     * getDeviceSecurityUseCase is invoked synchronously on the caller's thread. A secured device
     * produces no event at all, and only an unsecured one leads to a dialog.
     */
    fun checkDisplayLockSecured() {
        val isLockSecured = getDeviceSecurityUseCase()
        if (!isLockSecured) {
            // This function is not suspending, so it cannot call the suspending Channel.send
            // itself. Instead it passes viewModelScope, the channel and the event to the
            // ViewModelUtils helper.
            with(ViewModelUtils) { viewModelScope.sendUiEvent(_uiEvent, BitIamDebuggingScreenEvent.ShowNoLockActiveDialog) }
        }
    }

    /**
     * Success produces only a debug log and no UI event, so the screen gives no visible
     * confirmation that the cache was cleared.
     */
    fun clearBitIamCache() {
        viewModelScope.launch {
            when (val clearCacheUseCaseResult = clearCacheUseCase()) {
                is ResultWrapper.Failure -> {
                    // with on the failure value exposes its bitIamErrorData, which is the receiver
                    // that the error-dialog extension needs.
                    with (clearCacheUseCaseResult.value) {
                        bitIamErrorData.handleBitIamErrorOverDialog()
                    }
                }
                is ResultWrapper.Success -> {
                    Timber.d("BitIam Cache wurde erfolgreich geleert!")
                }
            }
        }
    }

    /**
     * On success the returned URI is sent to the screen to be opened in a custom tab. On failure
     * the shared error dialog is shown instead.
     */
    fun onResetUserClicked() {
        viewModelScope.launch {
            when (val result = getAccountResetUriUseCase()) {
                is ResultWrapper.Failure -> {
                    with (result.value) {
                        bitIamErrorData.handleBitIamErrorOverDialog()
                    }
                }
                is ResultWrapper.Success -> {
                    // Passes result.value unchanged as the URI, so whatever type the use case
                    // returns is what OpenCustomTabWithUri receives.
                    _uiEvent.send(BitIamDebuggingScreenEvent.OpenCustomTabWithUri(result.value))
                }
            }

        }
    }

    /**
     * Reports both outcomes as a plain alert dialog. Its failures do not pass through
     * handleBitIamErrorOverDialog, so uiState is left unchanged.
     */
    fun changeAppCode() {
        viewModelScope.launch {
            // The two code strings are passed as literals on every call.
            when(val result = bitIamRepository.changeAppCode("111222", "222333")) {
                is ResultWrapper.Failure -> {
                    with (result.value) {
                        Timber.d("changeAppCode: ${bitIamErrorData.message}")
                        // The alert text embeds the error's message. If message is null, string
                        // interpolation inserts "null".
                        _uiEvent.send(BitIamDebuggingScreenEvent.ShowAlertDialog("changeAppCode error ${bitIamErrorData.message}"))
                    }
                }
                is ResultWrapper.Success -> {
                    _uiEvent.send(BitIamDebuggingScreenEvent.ShowAlertDialog("changeAppCode success"))
                }
            }
        }
    }

    /**
     * On failure this path only writes a debug log, so the screen shows nothing. On success the
     * URI appears in an alert titled GetEmailChangeUri.
     */
    fun onGetEmailChangeUri() {
        viewModelScope.launch {
            when (val result = bitIamRepository.getAccountEmailChangeUri()) {
                is ResultWrapper.Failure -> {
                    with (result.value) {
                        Timber.d("getAccountEmailChangeUri: ${bitIamErrorData.message}")
                    }
                }
                is ResultWrapper.Success -> {
                    Timber.d("email change uri ${result.value}")
                    // Uses the two-argument form, with a title and the URI as content. The
                    // password and manage-devices handlers below follow the same pattern with
                    // their own titles.
                    _uiEvent.send(BitIamDebuggingScreenEvent.ShowAlertDialog("GetEmailChangeUri", result.value))
                }
            }
        }
    }

    fun onGetPasswordChangeUri() {
        viewModelScope.launch {
            when (val result = bitIamRepository.getAccountChangePasswordUri()) {
                is ResultWrapper.Failure -> {
                    with (result.value) {
                        Timber.d("getAccountChangePasswordUri: ${bitIamErrorData.message}")
                    }
                }
                is ResultWrapper.Success -> {
                    Timber.d("change password uri ${result.value}")
                    _uiEvent.send(BitIamDebuggingScreenEvent.ShowAlertDialog("GetPasswordChangeUri", result.value))
                }
            }
        }
    }

    fun onGetManageDevicesUri() {
        viewModelScope.launch {
            when (val result = bitIamRepository.getAccountManageDevicesUri()) {
                is ResultWrapper.Failure -> {
                    with (result.value) {
                        Timber.d("onGetManageDevicesUri: ${bitIamErrorData.message}")
                    }
                }
                is ResultWrapper.Success -> {
                    Timber.d("manage devices uri ${result.value}")
                    _uiEvent.send(BitIamDebuggingScreenEvent.ShowAlertDialog("GetManageDevicesUri", result.value))
                }
            }
        }
    }

    /**
     * Unlike the other account URI handlers, a successful result opens a custom tab instead of
     * showing the URI in an alert.
     */
    fun onGetAccountDeleteUri() {
        viewModelScope.launch {
            when (val result = bitIamRepository.getAccountDeleteUri()) {
                is ResultWrapper.Failure -> {
                    with (result.value) {
                        Timber.d("getAccountDeleteUri: ${bitIamErrorData.message}")
                    }
                }
                is ResultWrapper.Success -> {
                    Timber.d("account delete uri ${result.value}")
                    _uiEvent.send(BitIamDebuggingScreenEvent.OpenCustomTabWithUri(result.value))
                }
            }
        }
    }

    /**
     * Fetches the binding URL through its use case. Failure is logged at error level with no UI
     * event, and success opens the URL in a custom tab.
     */
    fun onAdditionalAppBindingClick() {
        viewModelScope.launch {
            when (val result = getAdditionalAppBindingUrlUseCase()) {
                is ResultWrapper.Failure -> {
                    with(result.value) {
                        Timber.e("getAdditionalAppBindingUrlUseCase failed: ${bitIamErrorData.message}")
                    }
                }
                is ResultWrapper.Success -> {
                    Timber.d("bind additional app uri ${result.value}")
                    _uiEvent.send(BitIamDebuggingScreenEvent.OpenCustomTabWithUri(result.value))
                }
            }
        }
    }

    /**
     * Success sends a navigation event that carries no data, so the approval screen has to obtain
     * whatever it needs some other way.
     */
    fun onExternalLoginClick() {
        viewModelScope.launch {
            when(val result = startExternalApprovalRequestUseCase()) {
                is ResultWrapper.Failure -> {
                    // Logs the whole failure value rather than unwrapping bitIamErrorData as the
                    // other identity handlers do.
                    Timber.e("startExternalApprovalRequestUseCase failed: ${result.value}")
                }
                is ResultWrapper.Success -> {
                    _uiEvent.send(BitIamDebuggingScreenEvent.NavigateToExternalApprovalScreen)
                }
            }
        }
    }

    fun onGetProfile() {
        viewModelScope.launch {
        }
    }

    /**
     * Both outcomes are only logged, so the fetched consent never reaches uiState or any UI event.
     */
    fun onGetConsents() {
        viewModelScope.launch {
            when (val result = consentsRepository.getInsurantConsent()) {
                is ResultWrapper.Failure -> {
                    with (result.value) {
                        // Inside with, this is the failure value, so the log shows that value's
                        // string form.
                        Timber.e("getInsurantConsent Error: $this")
                    }
                }
                is ResultWrapper.Success -> {
                    Timber.d("getInsurantConsent success: ${result.value}")
                }
            }
        }
    }

    /**
     * Sets the consent identified by the given key to the status string taken from
     * ConsentStatus.DECLINED, and logs the repository result.
     */
    fun onPutConsents() {
        viewModelScope.launch {
            when (val result = consentsRepository.changeInsurantConsent("EINW_MEINEBIG_POST", ConsentStatus.DECLINED.status)) {
                is ResultWrapper.Failure -> {
                    with (result.value) {
                        Timber.e("changeInsurantConsent Error: $this")
                    }
                }
                is ResultWrapper.Success -> {
                    Timber.d("changeInsurantConsent success: ${result.value}")
                }
            }
        }
    }

    /**
     * Both branches only log, and the messages are not stored or emitted to the screen.
     */
    fun onGetInboxMessages() {
        viewModelScope.launch {
            when (val result = inboxRepository.getInboxMessages()) {
                is ResultWrapper.Failure -> {
                    with (result.value) {
                        Timber.e("onGetInboxMessages Error: $this")
                    }
                }
                is ResultWrapper.Success -> {
                    Timber.d("onGetInboxMessages success: ${result.value}")
                }
            }
        }
    }

    /**
     * The unread count is logged on success and is not exposed to the screen.
     */
    fun onGetInboxUnreadCount() {
        viewModelScope.launch {
            when (val result = inboxRepository.getInboxUnreadCount()) {
                is ResultWrapper.Failure -> {
                    with (result.value) {
                        Timber.e("getInboxUnreadCount Error: $this")
                    }
                }
                is ResultWrapper.Success -> {
                    Timber.d("getInboxUnreadCount success: ${result.value}")
                }
            }
        }
    }

    fun onGetSickNotes() {
        viewModelScope.launch {
        }
    }

    /**
     * Requests the document with the literal identifier "123456" and logs either the document
     * result or the failure value.
     */
    fun getInsurantDocument() {
        viewModelScope.launch {
            when (val result = inboxRepository.getInsurantDocument("123456")) {
                is ResultWrapper.Failure -> {
                    with (result.value) {
                        Timber.e("getInsurantDocument Error: $this")
                    }
                }
                is ResultWrapper.Success -> {
                    Timber.d("getInsurantDocument success: ${result.value}")
                }
            }
        }
    }

    fun putPaymentOption() {
        viewModelScope.launch {
        }
    }

    fun getBonusMeasures() {
        viewModelScope.launch {
        }
    }

    fun getBonusCatalog() {
        viewModelScope.launch {
        }
    }
}
