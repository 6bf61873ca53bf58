/*
 * Drives an identification screen by asking for account information, then either sends a dashboard
 * navigation event or fetches a URI to open in a custom tab. A failure from either request goes to
 * handleBitIamErrorOverDialog, which logs it and sends an error event. Loading is kept as state in
 * a StateFlow. One-off outcomes go through a Channel that is exposed as a Flow.
 */
package com.selrorel.feature.bitIam.presentation.view.identification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.AccountInformation
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.usecases.identification.GetAccountInformationUseCase
import com.selrorel.feature.bitIam.domain.usecases.identification.GetInsuranceLetterIdentUserAccountUriUseCase
import com.selrorel.feature.bitIam.presentation.view.errorhandling.BitIamErrorHandlingUI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class BitIamIdentificationScreenViewModel @Inject constructor(
    private val getAccountInformationUseCase: GetAccountInformationUseCase,
    private val getInsuranceLetterIdentUserAccountUriUseCase: GetInsuranceLetterIdentUserAccountUriUseCase,
): ViewModel(), BitIamErrorHandlingUI {

    /**
     * Both methods set isLoading to true when their request starts and back to false after it has
     * been handled.
     */
    private val _uiState = MutableStateFlow(BitIamIdentificationScreenUiState())
    val uiState: StateFlow<BitIamIdentificationScreenUiState> = _uiState.asStateFlow()

    /**
     * A Channel built with no arguments has no buffer, so each send suspends until the screen
     * collects the event. receiveAsFlow hands each event to only one collector and does not replay
     * it.
     */
    private val _uiEvent = Channel<BitIamIdentificationUiEvent>()
    val uiEvent: Flow<BitIamIdentificationUiEvent> = _uiEvent.receiveAsFlow()

    /**
     * As an extension on the error data, message and statusCode refer to the receiver. It is
     * suspend because the send waits for a collector.
     */
    override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
        Timber.e("error: $message, statusCode: $statusCode")
        _uiEvent.send(BitIamIdentificationUiEvent.ShowIamError(this))
    }

    /**
     * Returns nothing; the outcome reaches the screen only as an event.
     */
    fun isAccountIdentified() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            when (val response = getAccountInformationUseCase.invoke()) {
                is ResultWrapper.Success -> {
                    val accountInformation: AccountInformation = response.value
                    // An identified account ends here with a single navigation event. An
                    // unidentified account moves on to the identification URI request.
                    if(accountInformation.isIdentified) {
                        _uiEvent.send(BitIamIdentificationUiEvent.NavigateToDashboard)
                    } else {
                        // Starts its own coroutine; this one does not wait for that request to
                        // finish, so that coroutine clears the loading flag itself.
                        getInsuranceLetterIdentUserAccountUri()
                        return@launch
                    }
                }
                is ResultWrapper.Failure -> {
                    val error = response.value
                    // Suspends until the error event is collected, so the loading reset below
                    // waits for it.
                    error.bitIamErrorData.handleBitIamErrorOverDialog()
                }
            }
            // Runs after either branch unless the URI request took over, so loading clears only
            // once the event has been received.
            _uiState.update { it.copy(isLoading = false) }
        }
    }


    /**
     * Can be called directly from the screen or from isAccountIdentified; each call launches its
     * own coroutine.
     */
    fun getInsuranceLetterIdentUserAccountUri() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            when (val response = getInsuranceLetterIdentUserAccountUriUseCase.invoke()) {
                is ResultWrapper.Success -> {
                    val uri: String = response.value
                    _uiEvent.send(BitIamIdentificationUiEvent.OpenCustomTabWithUri(uri))
                }
                is ResultWrapper.Failure -> {
                    val error = response.value
                    error.bitIamErrorData.handleBitIamErrorOverDialog()
                }
            }
            // Reached on both success and failure, so the flag is reset whatever the outcome.
            _uiState.update { it.copy(isLoading = false) }
        }
    }
}
