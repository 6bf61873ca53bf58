/*
 * Runs a screen where the user types a six-digit app code to turn on biometry. A state flow holds
 * the code, the remaining-attempts count and the login button's enabled and loading flags, and
 * each input method rewrites it with copy. Login submits the current code to the activation use
 * case. Success and device lockout become one-shot events on a channel, a wrong code only updates
 * state, and other failures go to the shared error dialog handler, which the reset button's URI
 * lookup also uses.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorPayload
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorStatusCode
import com.selrorel.feature.bitIam.domain.usecases.GetAccountResetUriUseCase
import com.selrorel.feature.bitIam.domain.usecases.biometry.ActivateBiometryUseCase
import com.selrorel.feature.bitIam.presentation.view.errorhandling.BitIamErrorHandlingUI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Fallback count when a wrong-code error carries no number, and the value restored on every edit
 * of the code.
 */
private const val MAX_REMAINING_ATTEMPTS = 3

/**
 * Login is enabled only for exactly this many characters, so 5 or 7 digits leave it disabled.
 */
private const val VALID_INPUT_LENGTH = 6

@HiltViewModel
class BitIamActivateBiometryScreenViewModel @Inject constructor(
    private val activateBiometryUseCase: ActivateBiometryUseCase,
    private val getAccountResetUriUseCase: GetAccountResetUriUseCase,
) : ViewModel(), BitIamErrorHandlingUI {

    private val _uiState = MutableStateFlow(BitIamActivateBiometryUiState())
    val uiState: StateFlow<BitIamActivateBiometryUiState> = _uiState.asStateFlow()

    /**
     * The default channel has no buffer, so each send suspends until the screen collects it, and
     * each event reaches only one collector.
     */
    private val _uiEvent = Channel<BitIamActivateBiometryScreenEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    /**
     * Declared as an extension on the error data, so failure branches call it on the error itself;
     * it logs and then emits the dialog event.
     */
    override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
        Timber.e("error: $message, statusCode: $statusCode")
        _uiEvent.send(BitIamActivateBiometryScreenEvent.ShowErrorDialog(this))
    }


    fun onResetClick() {
        viewModelScope.launch {
            when (val result = getAccountResetUriUseCase()) {
                is ResultWrapper.Success -> _uiEvent.send(BitIamActivateBiometryScreenEvent.NavigateToAccountReset(result.value))
                is ResultWrapper.Failure -> result.value.bitIamErrorData.handleBitIamErrorOverDialog()
            }
        }
    }

    /**
     * Each edit also resets remainingAttempts to 3, so the count from a failed attempt is dropped
     * as soon as the user types again.
     */
    fun onAppCodeChange(appCode: String) {
        _uiState.update { currentState ->
            currentState.copy(
                remainingAttempts = MAX_REMAINING_ATTEMPTS,
                appCode = appCode,
                loginButtonEnabled = isValidAppCodeLength(appCode)
            )
        }
    }

    fun onNumberFieldFocusChanged(hasFocus: Boolean) {
        // Losing focus discards any partly entered code and disables the login button.
        if (!hasFocus) {
            clearAppCode()
        }
    }

    fun onLoginClick() {
        _uiState.update { currentState ->
            currentState.copy(
                loginButtonLoading = true
            )
        }
        // The code is read once before launching, so edits made while the request runs do not
        // change what is submitted.
        val appCode = _uiState.value.appCode
        viewModelScope.launch {
            when (val result = activateBiometryUseCase(appCode)) {
                is ResultWrapper.Success -> _uiEvent.send(BitIamActivateBiometryScreenEvent.NavigateBack)
                is ResultWrapper.Failure -> {
                    when {
                        result.value.bitIamErrorData.statusCode ==
                            BitIamErrorStatusCode.IAM_WRONG_APP_CODE_EXCEPTION.statusCode -> {

                            // If the payload is RemainingAttempts with 2, the state shows 2; any
                            // other payload falls back to 3. Clearing the code also disables login
                            // until six digits are typed again.
                            val remainingAttempts =
                                (result.value.payload as? BitIamErrorPayload.RemainingAttempts)?.remainingAttempts
                                    ?: MAX_REMAINING_ATTEMPTS

                            _uiState.update { currentState ->
                                currentState.copy(
                                    remainingAttempts = remainingAttempts,
                                    appCode = "",
                                    loginButtonEnabled = false
                                )
                            }
                        }

                        // A disabled device sends the user to the locked screen instead of a
                        // dialog.
                        result.value.bitIamErrorData.statusCode ==
                            BitIamErrorStatusCode.IAM_DEVICE_DISABLED.statusCode -> {
                            Timber.d("BitIam Debugging: Entered wrong App Code 3x, device locked")
                            _uiEvent.send(BitIamActivateBiometryScreenEvent.NavigateToAppLockedScreen)
                        }

                        else -> result.value.bitIamErrorData.handleBitIamErrorOverDialog()
                    }
                }
            }
            // Runs after every returned result, and only once any event sent above has been
            // received, so the spinner stops after navigation or dialog too.
            _uiState.update { currentState ->
                currentState.copy(
                    loginButtonLoading = false
                )
            }

        }
    }

    private fun isValidAppCodeLength(appCode: String): Boolean {
        return appCode.length == VALID_INPUT_LENGTH
    }

    /**
     * Unlike onAppCodeChange, this leaves remainingAttempts unchanged.
     */
    private fun clearAppCode() {
        _uiState.update { currentState ->
            currentState.copy(appCode = "", loginButtonEnabled = false)
        }
    }
}
