/*
 * Drives the screen where the user re-types a new app code: each keystroke is validated and
 * compared with the new code read from the navigation route, which sets the mismatch flag and the
 * confirm button. Confirming calls the change use case with the old and new codes from that same
 * route. Results leave as state updates on uiState and as one-shot navigation or error-dialog
 * events on uiEvent. Losing focus on the number field resets the whole state.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.util.RouteHelper
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.routes.features.NavigationBitIamChangeAppCode
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorPayload
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorStatusCode
import com.selrorel.feature.bitIam.domain.usecases.appCode.AppCodeError
import com.selrorel.feature.bitIam.domain.usecases.appCode.ChangeAppCodeUseCase
import com.selrorel.feature.bitIam.domain.usecases.appCode.ValidateAppCodeUseCase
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

/**
 * Used as the attempt count for the failure screen when a wrong-code error carries no
 * RemainingAttempts payload.
 */
private const val MAX_REMAINING_ATTEMPTS = 3

@HiltViewModel
class BitIamReEnterNewAppCodeViewModel
@Inject
constructor(
    val changeAppCodeUseCase: ChangeAppCodeUseCase,
    val validateAppCodeUseCase: ValidateAppCodeUseCase,
    val logger: Logger,
    savedStateHandle: SavedStateHandle
) : ViewModel(), BitIamErrorHandlingUI {

    private val _uiState = MutableStateFlow(BitIamReEnterNewAppCodeUiState())
    val uiState = _uiState.asStateFlow()

    // Default rendezvous channel: send suspends until the screen collects the event, and each
    // event goes to one collector.
    private val _uiEvent = Channel<BitIamReEnterNewAppCodeUiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    // Both codes come from the same route object in the SavedStateHandle, which is read separately
    // for each property.
    val newAppCode =
        RouteHelper.getRouteFromHandle(
                savedStateHandle,
                NavigationBitIamChangeAppCode.BitIamReEnterNewAppCodeScreen::class
            )
            .newAppCode

    val oldAppCode =
        RouteHelper.getRouteFromHandle(
                savedStateHandle,
                NavigationBitIamChangeAppCode.BitIamReEnterNewAppCodeScreen::class
            )
            .oldAppCode

    init {
        logger.withContext(this::class)
    }

    fun onAppCodeChange(appCode: String) {
        // The mismatch error shows only when validation does not report InvalidLength. For
        // example, with new code 1234, an input reported as InvalidLength shows no error, 1243
        // flags a mismatch, and 1234 clears it and enables confirm.
        val appCodeErrors = validateAppCodeUseCase(appCode)
        _uiState.update {
            it.copy(
                appCode = appCode,
                errorAppCodeNotMatch =
                    !appCodeErrors.contains(AppCodeError.InvalidLength) && appCode != newAppCode,
                confirmButtonEnabled = appCode == newAppCode
            )
        }
    }

    fun onConfirmClick() {
        // The match is checked against the current state inside the coroutine, so a confirm after
        // the field was cleared does nothing.
        viewModelScope.launch {
            // only change the app code if the re-entered code matches the new one
            if (_uiState.value.appCode == newAppCode) {
                changeAppCode()
            }
        }
    }

    private suspend fun changeAppCode() {
        // isLoading is reset on both failure branches but not on success, where the screen
        // navigates away.
        _uiState.update { it.copy(isLoading = true) }
        when (val result = changeAppCodeUseCase(oldAppCode = oldAppCode, newAppCode = newAppCode)) {
            is ResultWrapper.Success -> {
                _uiState.update { it.copy(errorAppCodeNotMatch = false) }
                _uiEvent.send(BitIamReEnterNewAppCodeUiEvent.NavigateToBitIamSuccessAppCode)
            }
            is ResultWrapper.Failure -> {
                val bitIamError = result.value
                if (
                    bitIamError.bitIamErrorData.statusCode ==
                        BitIamErrorStatusCode.IAM_WRONG_APP_CODE_EXCEPTION.statusCode
                ) {
                    // A wrong-code status opens the failure screen with the server's count. For
                    // example, a payload of 1 passes 1, while a missing or different payload
                    // passes 3.
                    val remainingAttempts =
                        (bitIamError.payload as? BitIamErrorPayload.RemainingAttempts)
                            ?.remainingAttempts
                            ?: MAX_REMAINING_ATTEMPTS
                    _uiState.update { it.copy(errorAppCodeNotMatch = false, isLoading = false) }
                    _uiEvent.send(
                        BitIamReEnterNewAppCodeUiEvent.NavigateToBitIamFailureAppCode(
                            remainingAttempts
                        )
                    )
                } else {
                    // show error dialog
                    _uiState.update { it.copy(isLoading = false) }
                    // Other failures stay on this screen and surface through the
                    // BitIamErrorHandlingUI dialog hook.
                    bitIamError.bitIamErrorData.handleBitIamErrorOverDialog()
                }
            }
        }
    }

    fun onNumberFieldFocusChanged(hasFocus: Boolean) {
        // Leaving the field discards the partial input, so the code must be typed again from the
        // start.
        if (hasFocus.not()) {
            clearAppCode()
        }
    }

    private fun clearAppCode() {
        // A fresh default state also clears errorAppCodeNotMatch, isLoading and the button state.
        _uiState.update { BitIamReEnterNewAppCodeUiState() }
    }

    // Logs the error and emits it as a dialog event, suspending until the screen receives it.
    override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
        Timber.e("error: $message, statusCode: $statusCode")
        _uiEvent.send(BitIamReEnterNewAppCodeUiEvent.ShowErrorDialog(this))
    }
}
