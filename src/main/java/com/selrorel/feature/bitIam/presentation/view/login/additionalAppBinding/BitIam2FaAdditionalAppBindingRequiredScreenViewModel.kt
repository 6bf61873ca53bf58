/*
 * Drives the screen shown when another app binding is required: a reset click asks the use case
 * for an account-reset URI and turns the outcome into one-off events. Loading state goes out
 * through uiState, while uiEvent carries either a URI to open in a custom tab or an error dialog.
 * Both failure paths pass through the error-handling extension, which logs first and then sends
 * the dialog event.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.usecases.GetAccountResetUriUseCase
import com.selrorel.feature.bitIam.presentation.view.errorhandling.BitIamErrorHandlingUI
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
class BitIam2FaAdditionalAppBindingRequiredScreenViewModel @Inject constructor(
    private val getAccountResetUriUseCase: GetAccountResetUriUseCase,
) : ViewModel(), BitIamErrorHandlingUI {

    private val _uiState = MutableStateFlow(BitIam2FaAdditionalAppBindingRequiredScreenUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * A default Channel() is rendezvous, so send suspends until the UI collects it and events are
     * held rather than dropped; receiveAsFlow hands each event to one collector only.
     */
    private val _uiEvent: Channel<BitIam2FaAdditionalAppBindingRequiredScreenViewModelUiEvent> = Channel()
    val uiEvent = _uiEvent.receiveAsFlow()

    /**
     * Logs message and statusCode, then sends the error itself as the dialog payload, so this
     * suspends until the UI takes the event.
     */
    override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
        Timber.e("error: ${this.message}, statusCode: ${this.statusCode}")
        _uiEvent.send(BitIam2FaAdditionalAppBindingRequiredScreenViewModelUiEvent.ShowErrorDialog(this))
    }

    fun onResetUserClicked() {
        viewModelScope.launch {
            // Loading is set before the call and cleared after either branch; because send
            // suspends, the flag stays true until the event is received.
            _uiState.update { it.copy(isLoading = true) }
            when (val result = getAccountResetUriUseCase()) {
                is ResultWrapper.Success -> {
                    _uiEvent.send(
                        BitIam2FaAdditionalAppBindingRequiredScreenViewModelUiEvent.OpenCustomTabWithUri(
                            uri = result.value,
                        )
                    )
                }
                is ResultWrapper.Failure -> {
                    // The failure value is unwrapped to its BitIamErrorData and routed through the
                    // same dialog handler.
                    result.value.bitIamErrorData.handleBitIamErrorOverDialog()
                }
            }
            _uiState.update { it.copy(isLoading = false) }
        }
    }
}
