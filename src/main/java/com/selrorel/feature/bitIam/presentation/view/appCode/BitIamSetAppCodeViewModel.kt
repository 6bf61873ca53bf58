/*
 * Holds and validates an app code typed on a screen, then tells the screen when to move on or show
 * an error dialog. State goes out through a StateFlow of BitIamSetAppCodeUiState, and one-off
 * events go through a Channel. Every edit, Next tap and focus loss runs validateAndShowErrors,
 * which refreshes the errors, flags and code together. Next reads the code back from that state,
 * so it depends on earlier edits having stored it.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.logging.Logger
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.usecases.appCode.AppCodeError
import com.selrorel.feature.bitIam.domain.usecases.appCode.ValidateAppCodeUseCase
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
class BitIamSetAppCodeViewModel @Inject constructor(
    val validateAppCodeUseCase: ValidateAppCodeUseCase,
    val logger: Logger
) : ViewModel(), BitIamErrorHandlingUI {

    private val _uiState = MutableStateFlow(BitIamSetAppCodeUiState())
    val uiState: StateFlow<BitIamSetAppCodeUiState> = _uiState.asStateFlow()

    private val _uiEvent = Channel<BitIamSetAppCodeUiEvent>()
    /**
     * With the default Channel, send suspends until a collector receives it, and each event
     * reaches only one collector.
     */
    val uiEvent: Flow<BitIamSetAppCodeUiEvent> = _uiEvent.receiveAsFlow()

    init {
        logger.withContext(this::class)
    }

    /**
     * Logs the error, then sends it as a dialog event, suspending until the screen collects it.
     */
    override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
        Timber.e("error: $message, statusCode: $statusCode")
        _uiEvent.send(BitIamSetAppCodeUiEvent.ShowErrorDialog(this))
    }

    private fun isValidAndStatusReady(errors: List<AppCodeError>): Boolean {
        return errors.isEmpty()
    }

    fun onAppCodeChange(appCode: String) {
        viewModelScope.launch {
            validateAndShowErrors(appCode)
        }
    }

    fun onNextClick() {
        viewModelScope.launch {
            // Re-validates the last stored code, so tapping Next with no error shown still
            // refreshes the errors.
            val appCode = _uiState.value.appCode
            val isValid = validateAndShowErrors(appCode)
            if (isValid) {
                _uiEvent.send(BitIamSetAppCodeUiEvent.NavigateToBitIamReEnterAppCode(appCode))
            }
        }
    }

    /**
     * Returns true if the code has no validation errors.
     * Stores the errors, the validity flags and the code in the UI state for immediate UI feedback.
     */
    private fun validateAndShowErrors(appCode: String): Boolean {
        val errors = validateAppCodeUseCase(appCode)
        // The copy arguments are positional. For errors [InvalidLength], both flags become false.
        _uiState.update { state ->
            state.copy(
                errors,
                isValidAndStatusReady(errors),
                !errors.contains(AppCodeError.InvalidLength),
                appCode
            )
        }
        return errors.isEmpty()
    }

    fun onNumberFieldFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            // Clear the field when it loses focus
            clearAppCode()
        }
    }

    private fun clearAppCode() {
        // Passing "" through validation stores an empty code along with whatever errors the use
        // case reports for it.
        validateAndShowErrors("")
    }
}
