/*
 * Drives the health insurance card info screen: onNextClick fetches a secure-identify URI through
 * the use case and reports the outcome as one-off events on a channel, while loading state lives
 * in a StateFlow. On success it sends OpenCustomTabWithUri and leaves isLoading untouched. On
 * failure it logs and sends ShowIamError through its own BitIamErrorHandlingUI implementation,
 * then clears isLoading.
 */
package com.selrorel.feature.bitIam.presentation.view.identification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.usecases.identification.GetUserAccountSecureIdentifyUriUseCase
import com.selrorel.feature.bitIam.presentation.view.errorhandling.BitIamErrorHandlingUI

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

import timber.log.Timber

@HiltViewModel
class BitIamHealthInsuranceCardInfoScreenViewModel @Inject constructor(
    private val getUserAccountSecureIdentifyUriUseCase: GetUserAccountSecureIdentifyUriUseCase
) : ViewModel(), BitIamErrorHandlingUI {

    private val _uiState = MutableStateFlow(BitIamHealthInsuranceCardInfoScreenUiState())
    val uiState: StateFlow<BitIamHealthInsuranceCardInfoScreenUiState> = _uiState.asStateFlow()

    /**
     * A default Channel is rendezvous, so send suspends until the screen collects, and
     * receiveAsFlow hands each event to one collector only.
     */
    private val _uiEvent = Channel<BitIamHealthInsuranceCardInfoUiEvent>()
    val uiEvent: Flow<BitIamHealthInsuranceCardInfoUiEvent> = _uiEvent.receiveAsFlow()

    /**
     * With showIsLoading false the spinner is not raised, yet a failure still sets isLoading to
     * false.
     */
    fun onNextClick(showIsLoading: Boolean = true) {
        // Each call launches its own coroutine, so repeated clicks can run requests concurrently.
        viewModelScope.launch {
            if (showIsLoading) {
                _uiState.update {
                    it.copy(isLoading = true)
                }
            }

            when (val bitIamSecureIdentifyUrl = getUserAccountSecureIdentifyUriUseCase.invoke()) {
                is ResultWrapper.Success -> {
                    // The loading state is left as it is, since the custom tab takes over
                    _uiEvent.send(
                        BitIamHealthInsuranceCardInfoUiEvent.OpenCustomTabWithUri(
                            uri = bitIamSecureIdentifyUrl.value,
                        )
                    )
                }
                is ResultWrapper.Failure -> {
                    val bitIamError = bitIamSecureIdentifyUrl.value

                    bitIamError.bitIamErrorData.handleBitIamErrorOverDialog()

                    // This reset runs only after the error event has been received, because send
                    // above suspends until collection.
                    _uiState.update { it.copy(isLoading = false) }
                }
            }
        }
    }

    override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
        Timber.e("error: ${this.message}, statusCode: ${this.statusCode}")
        _uiEvent.send(BitIamHealthInsuranceCardInfoUiEvent.ShowIamError(error = this))
    }
}
