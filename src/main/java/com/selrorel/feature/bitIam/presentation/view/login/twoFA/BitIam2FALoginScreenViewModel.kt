/*
 * Runs the 2FA app-code login screen. The UI passes in text changes, focus changes and clicks.
 * State goes back through uiState and one-off events through uiEvent. onLoginClick reads the code
 * from the shared state and calls the login use case. It then either updates the state, for a
 * wrong code, or sends one event, picking the next screen from the biometry checks.
 */
package com.selrorel.feature.bitIam.presentation.view.login.twoFA

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.util.RouteHelper
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorPayload
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorStatusCode
import com.selrorel.feature.bitIam.domain.usecases.GetAccountResetUriUseCase
import com.selrorel.feature.bitIam.domain.usecases.IsBiometrySelectionDoneUseCase
import com.selrorel.feature.bitIam.domain.usecases.IsBiometrySupportedUseCase
import com.selrorel.feature.bitIam.domain.usecases.profile.UpdateFirstNameInDatastoreFromProfileUseCase
import com.selrorel.feature.bitIam.domain.usecases.twoFaLogin.LoginWithAppCodeUseCase
import com.selrorel.feature.bitIam.presentation.view.errorhandling.BitIamErrorHandlingUI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Used as the reset value on every code edit, and as the fallback when a wrong-code error has no
 * RemainingAttempts payload.
 */
private const val MAX_REMAINING_ATTEMPTS = 3

/**
 * The login button is enabled only when the code is exactly this long.
 */
private const val VALID_INPUT_LENGTH = 6

@HiltViewModel
class BitIam2FALoginScreenViewModel @Inject constructor(
    private val loginWithAppCodeUseCase: LoginWithAppCodeUseCase,
    private val isBiometrySelectionDoneUseCase: IsBiometrySelectionDoneUseCase,
    private val isBiometrySupportedUseCase: IsBiometrySupportedUseCase,
    private val getAccountResetUriUseCase: GetAccountResetUriUseCase,
    private val updateFirstNameInDatastoreFromProfileUseCase: UpdateFirstNameInDatastoreFromProfileUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), BitIamErrorHandlingUI {

    /**
     * Read once from the route arguments; when true, a plain successful login goes up instead of
     * home and skips the first-name update.
     */
    private val popOnSuccess =
        RouteHelper.getRouteFromHandle(savedStateHandle, NavigationBitIam.BitIam2FALoginScreen::class).popOnSuccess

    private val _uiState = MutableStateFlow(BitIam2FALoginUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * The default capacity means each send suspends until the UI collects the event, and
     * receiveAsFlow hands each event to a single collector.
     */
    private val _uiEvent = Channel<BitIam2FALoginScreenEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    /**
     * Logs the error and emits a dialog event; because of the channel, it returns only after the
     * UI has taken the event.
     */
    override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
        Timber.e("error: $message, statusCode: $statusCode")

        _uiEvent.send(BitIam2FALoginScreenEvent.ShowErrorDialog(this))
    }

    /**
     * A failure to fetch the reset URI becomes an error dialog; a success becomes a navigation
     * event carrying the URI.
     */
    fun onResetClick() {
        viewModelScope.launch {
            when (val result = getAccountResetUriUseCase.invoke()) {
                is ResultWrapper.Failure -> result.value.bitIamErrorData.handleBitIamErrorOverDialog()
                is ResultWrapper.Success -> {
                    _uiEvent.send(
                        BitIam2FALoginScreenEvent.NavigateToAccountReset(
                            uri = result.value,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Every edit sets remainingAttempts back to the maximum, so a failed login's count lasts only
     * until the next keystroke. For example, "12345" leaves the button off, "123456" turns it on
     * and "1234567" turns it off again.
     */
    fun onAppCodeChange(appCode: String) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    remainingAttempts = MAX_REMAINING_ATTEMPTS,
                    appCode = appCode,
                    loginButtonEnabled = appCode.isValidAppCodeLength(),
                )
            }
        }
    }

    /**
     * Losing focus clears the code and disables the button; gaining focus changes nothing.
     */
    fun onNumberFieldFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            clearAppCode()
        }
    }

    /**
     * Sends the code held in state at the moment of the click. isLoading stays true until the
     * chosen branch finishes, including the wait for any event to be received.
     */
    fun onLoginClick() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            val appCode = _uiState.value.appCode

            when (val result = loginWithAppCodeUseCase.invoke(appCode)) {
                is ResultWrapper.Failure -> {
                    val statusCode = result.value.bitIamErrorData.statusCode
                    // A wrong code clears the field and disables the button. The remaining count
                    // comes from the payload, or falls back to 3 when there is no
                    // RemainingAttempts payload.
                    if (statusCode == BitIamErrorStatusCode.IAM_WRONG_APP_CODE_EXCEPTION.statusCode) {
                        val error = result.value.payload as? BitIamErrorPayload.RemainingAttempts
                        val remainingAttempts = error?.remainingAttempts ?: MAX_REMAINING_ATTEMPTS
                        _uiState.update {
                            it.copy(
                                remainingAttempts = remainingAttempts,
                                loginButtonEnabled = false,
                                appCode = "",
                            )
                        }
                    } else if (statusCode == BitIamErrorStatusCode.IAM_DEVICE_DISABLED.statusCode) {
                        Timber.d("BitIam Debugging: Entered wrong App Code 3x, device locked")
                        // A disabled device leads to the locked screen instead of an error dialog.
                        _uiEvent.send(BitIam2FALoginScreenEvent.NavigateToAppLockedScreen)
                    } else {
                        result.value.bitIamErrorData.handleBitIamErrorOverDialog()
                    }
                }

                is ResultWrapper.Success -> {
                    // The success value says whether identification must follow. The selection
                    // query below runs only when biometry is supported.
                    val isIdentificationRequired = result.value
                    // offer biometry setup only if the device supports it and no selection was made yet
                    val decideOverBiometrySetup = isBiometrySupportedUseCase.invoke().takeIf { it }
                        ?.let { isBiometrySelectionDoneUseCase.invoke().not() }
                        ?: false

                    // Branch order matters. Biometry setup wins even when identification is
                    // required, and the identification flag is passed on as `needsIdentification` for the
                    // next screen to handle.
                    when {
                        decideOverBiometrySetup ->
                            _uiEvent.send(
                                BitIam2FALoginScreenEvent.NavigateToBiometrySetUp(
                                    needsIdentification = isIdentificationRequired,
                                ),
                            )

                        isIdentificationRequired ->
                            _uiEvent.send(BitIam2FALoginScreenEvent.NavigateToIdentification)

                        else -> {
                            // When not popping back, the first name is stored before going home; a
                            // failure there is only logged and does not stop the navigation.
                            if (popOnSuccess.not()) {
                                updateUserFirstName()
                                _uiEvent.send(BitIam2FALoginScreenEvent.NavigateToHomeScreen)
                            } else {
                                _uiEvent.send(BitIam2FALoginScreenEvent.NavigateUp)
                            }
                        }
                    }
                }
            }
            // Also runs after the wrong-code branch, which sends no event.
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Copies the profile's first name into the datastore; the outcome only reaches the log.
     */
    private suspend fun updateUserFirstName() {
        when (val result = updateFirstNameInDatastoreFromProfileUseCase.invoke()) {
            is ResultWrapper.Failure -> Timber.e("updateUserFirstName error: ${result.value}")
            is ResultWrapper.Success -> Timber.d("updateUserFirstName success, stored in datatastore: ${result.value}")
        }
    }

    private fun String.isValidAppCodeLength(): Boolean {
        return length == VALID_INPUT_LENGTH
    }

    /**
     * Unlike onAppCodeChange, this leaves remainingAttempts as it is.
     */
    private fun clearAppCode() {
        _uiState.update { it.copy(appCode = "", loginButtonEnabled = false) }
    }
}
