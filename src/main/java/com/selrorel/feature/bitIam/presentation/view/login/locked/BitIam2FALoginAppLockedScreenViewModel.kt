/*
 * Drives the locked 2FA login screen: click handlers launch coroutines in viewModelScope and push
 * one-shot events through a rendezvous channel exposed as uiEvent. A reset click fetches the
 * account reset URI. Success becomes an OpenCustomTabWithUri event, while failure is logged and
 * turned into a ShowErrorDialog event by the error-handling extension. uiState is built once from
 * AppConfig and never changes afterwards.
 */
package com.selrorel.feature.bitIam.presentation.view.login.locked

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selrorel.common.core.config.AppConfig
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
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class BitIam2FALoginAppLockedScreenViewModel @Inject constructor(
    private val getAccountResetUriUseCase: GetAccountResetUriUseCase,
    appConfig: AppConfig,
) : ViewModel(), BitIamErrorHandlingUI {
    /**
     * With RENDEZVOUS, send suspends inside the launched coroutine until the UI collects, so
     * events wait rather than being buffered or dropped while the screen isn't collecting;
     * receiveAsFlow hands each event to only one collector.
     */
    private val _uiEvent: Channel<BitIam2FALoginAppLockedScreenUiEvent> =
        Channel(Channel.RENDEZVOUS)
    val uiEvent: Flow<BitIam2FALoginAppLockedScreenUiEvent> =
        _uiEvent.receiveAsFlow()


    private val _uiState = MutableStateFlow(
        BitIam2FALoginAppLockedScreenUiState(
            baseWebsiteUrl = appConfig.baseWebsiteUrl,
        )
    )
    val uiState = _uiState.asStateFlow()


    fun onResetClick() {
        viewModelScope.launch {
            when (val result = getAccountResetUriUseCase.invoke()) {
                is ResultWrapper.Failure -> {
                    result.value.bitIamErrorData
                        .handleBitIamErrorOverDialog()
                }

                is ResultWrapper.Success -> _uiEvent.send(
                    BitIam2FALoginAppLockedScreenUiEvent.OpenCustomTabWithUri(
                        result.value
                    )
                )
            }
        }
    }

    /**
     * Called from the failure branch of onResetClick, and like the success path it suspends until
     * the UI takes the dialog event.
     */
    override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
        Timber.e("error: $message, statusCode: $statusCode")
        _uiEvent.send(
            BitIam2FALoginAppLockedScreenUiEvent.ShowErrorDialog(
                error = this
            )
        )
    }

    fun onContactFormClick() {
        viewModelScope.launch {
            _uiEvent.send(BitIam2FALoginAppLockedScreenUiEvent.NavigateToCommonContactWebPage)
        }
    }
}
