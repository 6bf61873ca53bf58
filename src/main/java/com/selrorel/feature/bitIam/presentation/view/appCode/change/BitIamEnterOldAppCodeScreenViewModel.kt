/*
 * Drives the screen that asks for the current app code before a new one can be set. Typing and
 * focus loss replace an immutable state held in a StateFlow, while one-off outcomes such as
 * navigation and error dialogs go through a Channel exposed as a flow. onNextClick sends a
 * six-character code to the check use case and maps the result to the new-code screen, a lower
 * attempt count, the locked-device screen or an error dialog. onResetClick fetches an account
 * reset URI and handles its result the same way.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorPayload
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorStatusCode
import com.selrorel.feature.bitIam.domain.usecases.GetAccountResetUriUseCase
import com.selrorel.feature.bitIam.domain.usecases.appCode.CheckAppCodeUseCase
import com.selrorel.feature.bitIam.presentation.view.errorhandling.BitIamErrorHandlingUI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Used when no count comes with a wrong-code error, and restored on every edit and on success.
 */
private const val MAX_REMAINING_ATTEMPTS = 3

/**
 * Only an exact match enables Next: 5 or 7 characters both leave it disabled.
 */
private const val VALID_INPUT_LENGTH = 6

@HiltViewModel
class BitIamEnterOldAppCodeScreenViewModel @Inject constructor(
    private val checkAppCodeUseCase: CheckAppCodeUseCase,
    private val getAccountResetUriUseCase: GetAccountResetUriUseCase,
) : ViewModel(), BitIamErrorHandlingUI {

    private val _uiState = MutableStateFlow(BitIamEnterOldAppCodeUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * A Channel built with no capacity argument is unbuffered, so send suspends until the screen
     * collects the event, and receiveAsFlow hands each event to one collector only.
     */
    private val _uiEvent = Channel<BitIamEnterOldAppCodeScreenEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    /**
     * Suspends because the dialog event is sent through the channel.
     */
    override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
        Timber.e("error: $message, statusCode: $statusCode")
        _uiEvent.send(
            BitIamEnterOldAppCodeScreenEvent.ShowErrorDialog(
                error = this,
            ),
        )
    }

    fun onResetClick() {
        viewModelScope.launch {
            getAccountResetUriUseCase().also {
                when (it) {
                    // account reset uri was retrieved successfully - navigate to account reset
                    is ResultWrapper.Success -> {
                        _uiEvent.send(
                            BitIamEnterOldAppCodeScreenEvent.NavigateToAccountReset(
                                uri = it.value,
                            ),
                        )
                    }
                    // account reset uri wasn't retrieved successfully - show error
                    is ResultWrapper.Failure -> {
                        val bitIamErrorData = it.value.bitIamErrorData
                        bitIamErrorData.handleBitIamErrorOverDialog()
                    }
                }
            }
        }
    }

    /**
     * Restores remainingAttempts to the maximum on every edit, so a count shown after a wrong code
     * lasts only until the next keystroke.
     */
    fun onAppCodeChange(appCode: String) {
        viewModelScope.launch {
            _uiState.update { uiState ->
                uiState.copy(
                    appCode = appCode,
                    nextEnabled = isValidAppCodeLength(appCode),
                    remainingAttempts = MAX_REMAINING_ATTEMPTS,
                )
            }
        }
    }

    fun onNumberFieldFocusChanged(hasFocus: Boolean) {
        // Losing focus discards the partial code, which also disables Next.
        if (!hasFocus) clearAppCode()
    }

    fun onNextClick() {
        viewModelScope.launch {
            // only validate if input is correct length
            if (!isValidAppCodeLength(_uiState.value.appCode)) return@launch

            // The code is read once here, so the value that was checked is also the value passed
            // on to the new-code screen.
            val appCode = _uiState.value.appCode

            // isLoading is reset in the success and failure branches below.
            _uiState.update { it.copy(isLoading = true) }

            // Validate that the input is the previous app code
            checkAppCodeUseCase(appCode).also {
                when (it) {
                    // Input is the previous app code - continue to the next screen
                    is ResultWrapper.Success -> {
                        _uiState.update { uiState -> uiState.copy(remainingAttempts = MAX_REMAINING_ATTEMPTS, isLoading = false) }
                        _uiEvent.send(
                            BitIamEnterOldAppCodeScreenEvent.NavigateToEnterNewAppCodeScreen(
                                oldAppCode = appCode,
                            ),
                        )
                    }
                    // validation fails
                    is ResultWrapper.Failure -> {
                        val bitIamModuleError = it.value
                        _uiState.update { uiState -> uiState.copy(isLoading = false) }

                        // Only two status codes get their own handling; any other code falls
                        // through to the error dialog.
                        when (bitIamModuleError.bitIamErrorData.statusCode) {
                            // wrong app code
                            BitIamErrorStatusCode.IAM_WRONG_APP_CODE_EXCEPTION.statusCode -> {
                                // Clears the field so the user must type all six characters again.
                                _uiState.update { uiState ->
                                    uiState.copy(
                                        remainingAttempts = (bitIamModuleError.payload as? BitIamErrorPayload.RemainingAttempts)?.let {
                                            it.remainingAttempts
                                        } ?: MAX_REMAINING_ATTEMPTS,
                                        appCode = "",
                                        nextEnabled = false,
                                        isLoading = false,
                                    )
                                }
                            }

                            // device is locked - navigate to the locked screen
                            BitIamErrorStatusCode.IAM_DEVICE_DISABLED.statusCode -> {
                                Timber.d("BitIam Debugging: Entered wrong App Code 3x, device locked")
                                // No state update is needed here because the screen is left.
                                _uiEvent.send(BitIamEnterOldAppCodeScreenEvent.NavigateToAppLockedScreen)
                            }
                            // other error
                            else -> bitIamModuleError.bitIamErrorData.handleBitIamErrorOverDialog()
                        }
                    }
                }
            }
        }
    }

    private fun clearAppCode() {
        _uiState.update { it.copy(appCode = "", nextEnabled = false) }
    }

    /**
     * Counts characters only, so six letters also pass this check.
     */
    private fun isValidAppCodeLength(appCode: String) = appCode.length == VALID_INPUT_LENGTH
}
