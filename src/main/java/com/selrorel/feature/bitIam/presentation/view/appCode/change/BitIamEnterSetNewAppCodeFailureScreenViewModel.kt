/*
 * Drives the failure screen shown after setting a new app code by turning button clicks into
 * one-shot events that the screen collects from uiEvent. A reset click fetches the account reset
 * URI through the use case and emits a navigation event carrying it. If that fetch fails, the
 * error is logged and an error-dialog event is emitted through the shared error-handling
 * extension. A start-again click emits navigation back to the old-app-code entry screen. Every
 * event is sent inside viewModelScope, so pending sends end when the view model is cleared.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.usecases.GetAccountResetUriUseCase
import com.selrorel.feature.bitIam.presentation.view.errorhandling.BitIamErrorHandlingUI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class BitIamEnterSetNewAppCodeFailureScreenViewModel @Inject constructor(
    private val getAccountResetUriUseCase: GetAccountResetUriUseCase,
) : ViewModel(), BitIamErrorHandlingUI {

    private val _uiState = MutableStateFlow(BitIamEnterOldAppCodeUiState())
    val uiState: StateFlow<BitIamEnterOldAppCodeUiState> = _uiState.asStateFlow()

    /**
     * A Channel delivers each event once to a single collector, and because it has no buffer, send
     * suspends until the screen receives the event.
     */
    private val _uiEvent = Channel<BitIamSetNewAppCodeFailureScreenEvent>()
    val uiEvent: Flow<BitIamSetNewAppCodeFailureScreenEvent> = _uiEvent.receiveAsFlow()

    override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
        Timber.e("error: $message, statusCode: $statusCode")
        _uiEvent.send(BitIamSetNewAppCodeFailureScreenEvent.ShowErrorDialog(this))
    }

    fun onResetClick() {
        viewModelScope.launch {
            val accountResetUriResult = getAccountResetUriUseCase()
            when (accountResetUriResult) {
                is ResultWrapper.Success -> {
                    val identCaseUrl = accountResetUriResult.value
                    _uiEvent.send(BitIamSetNewAppCodeFailureScreenEvent.NavigateToAccountReset(identCaseUrl))
                }
                is ResultWrapper.Failure -> accountResetUriResult.value.bitIamErrorData.handleBitIamErrorOverDialog()
            }
        }
    }

    fun onStartAgainClick() {
        viewModelScope.launch {
            _uiEvent.send(BitIamSetNewAppCodeFailureScreenEvent.NavigateToEnterOldAppCodeScreen)
        }
    }
}
