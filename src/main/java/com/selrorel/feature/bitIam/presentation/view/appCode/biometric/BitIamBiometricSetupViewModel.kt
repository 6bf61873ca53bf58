/*
 * Drives the biometric setup screen. Each button handler launches a coroutine in viewModelScope,
 * sets that button's loading flag in the UI state, calls domain use cases, clears the flag and
 * then emits a one-shot navigation or error event through a channel. Choosing biometry first
 * checks whether biometry is set up. If it is not, the user is sent to enrollment; if it is,
 * biometry is activated and the selection is recorded as done. Declining records the selection,
 * tries to clear biometry and continues whatever the outcome. Both finishing paths use the same
 * route flag, read once at construction, to pick the next screen.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.util.RouteHelper
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.usecases.ActivateBiometryUseCase
import com.selrorel.feature.bitIam.domain.usecases.IsBiometrySetUpUseCase
import com.selrorel.feature.bitIam.domain.usecases.SetBiometricSelectionDoneUseCase
import com.selrorel.feature.bitIam.domain.usecases.biometry.ClearBiometryUseCase
import com.selrorel.feature.bitIam.presentation.view.errorhandling.BitIamErrorHandlingUI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class BitIamBiometricSetupViewModel @Inject constructor(
    private val isBiometrySetUpUseCase: IsBiometrySetUpUseCase,
    private val setBiometricSelectionDoneUseCase: SetBiometricSelectionDoneUseCase,
    private val activateBiometryUseCase: ActivateBiometryUseCase,
    savedStateHandle: SavedStateHandle,
    private val clearBiometryUseCase: ClearBiometryUseCase,
) : ViewModel(), BitIamErrorHandlingUI {
    /**
     * Read from this screen's navigation route when the view model is built; navigateToNextScreen
     * uses it to choose between identification and the dashboard.
     */
    private val needIdentification =
        RouteHelper.getRouteFromHandle(
            savedStateHandle,
            NavigationBitIam.BitIamBiometricSetupScreen::class
        ).needIdentification

    private val _uiState = MutableStateFlow(BitIamBiometricSetupUiState())
    val uiState: StateFlow<BitIamBiometricSetupUiState> = _uiState.asStateFlow()

    /**
     * A Channel with the default rendezvous capacity delivers each event to a single collector
     * once, and send suspends until a collector takes it.
     */
    private val _uiEvent = Channel<BitIamBiometricSetupEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    fun onUseBiometryClick() {
        viewModelScope.launch {
            _uiState.update { it.copy(isUseBiometryButtonLoading = true) }
            // When biometry is not set up, the loading flag is cleared here because
            // activateBiometry is skipped; activateBiometry clears it on both of its own branches.
            val isBiometrySetUp = isBiometrySetUpUseCase()
            if (isBiometrySetUp) {
                activateBiometry()
            } else {
                _uiState.update { it.copy(isUseBiometryButtonLoading = false) }
                _uiEvent.send(BitIamBiometricSetupEvent.NavigateToBiometricEnroll)
            }
        }
    }

    private suspend fun activateBiometry() {
        // On failure the selection is not marked done and the user stays on the screen. The dialog
        // event is sent before the flag is cleared, so the button keeps loading until a collector
        // receives the event.
        when (val result = activateBiometryUseCase()) {
            is ResultWrapper.Success -> {
                setBiometricSelectionDoneUseCase(true)
            }
            is ResultWrapper.Failure -> {
                result.value.bitIamErrorData.handleBitIamErrorOverDialog()
                _uiState.update { it.copy(isUseBiometryButtonLoading = false) }
                return
            }
        }

        _uiState.update { it.copy(isUseBiometryButtonLoading = false) }
        navigateToNextScreen()
    }

    private suspend fun navigateToNextScreen() {
        // A true flag leads to NavigateToIdentification and a false one to NavigateToDashBoard.
        val event = if (needIdentification) {
            BitIamBiometricSetupEvent.NavigateToIdentification
        } else {
            BitIamBiometricSetupEvent.NavigateToDashBoard
        }
        _uiEvent.send(event)
    }


    fun onNotUseBiometryClick() {
        viewModelScope.launch {
            _uiState.update { it.copy(isNotUseBiometryButtonLoading = true) }
            // The selection is marked done before clearing, so it is recorded even if clearing
            // fails.
            setBiometricSelectionDoneUseCase(true)

            // Both outcomes clear the loading flag and navigate the same way; a failure is only
            // logged.
            when (clearBiometryUseCase()) {
                is ResultWrapper.Success -> {
                    _uiState.update { it.copy(isNotUseBiometryButtonLoading = false) }
                    navigateToNextScreen()
                }
                is ResultWrapper.Failure -> {
                    Timber.d("Clear biometry with error")
                    _uiState.update { it.copy(isNotUseBiometryButtonLoading = false) }
                    navigateToNextScreen()
                }
            }
        }
    }

    override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
        Timber.e("error: $message, statusCode: $statusCode")
        _uiEvent.send(BitIamBiometricSetupEvent.ShowErrorDialog(this))
    }
}
