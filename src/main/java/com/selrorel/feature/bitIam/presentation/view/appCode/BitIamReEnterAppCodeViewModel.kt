/*
 * Drives the screen where the user types the app code a second time. Each entry is compared with
 * the code carried in the navigation route, and confirming is enabled only on an exact match.
 * Screen state reaches the UI through a StateFlow. One-time navigation and error-dialog events go
 * through a Channel that is exposed as a Flow. Confirming authenticates with the route's code and
 * sets the loading flag around the call. Losing focus on the number field resets all state.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.util.RouteHelper
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.usecases.appCode.AppCodeError
import com.selrorel.feature.bitIam.domain.usecases.appCode.DefineAppCodeAndAuthenticateUseCase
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
class BitIamReEnterAppCodeViewModel @Inject constructor(
    val defineAppCodeAndAuthenticateUseCase: DefineAppCodeAndAuthenticateUseCase,
    val validateAppCodeUseCase: ValidateAppCodeUseCase,
    val logger: Logger,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), BitIamErrorHandlingUI {

    private val _uiState = MutableStateFlow(BitIamReEnterAppCodeUiState())
    val uiState: StateFlow<BitIamReEnterAppCodeUiState> = _uiState.asStateFlow()

    /**
     * Default rendezvous capacity: each send suspends until the UI collects it, so each event is
     * delivered once.
     */
    private val _uiEvent = Channel<BitIamReEnterAppCodeUiEvent>()
    val uiEvent: Flow<BitIamReEnterAppCodeUiEvent> = _uiEvent.receiveAsFlow()

    /**
     * Read once at construction and used as the reference for every comparison.
     */
    val originalAppCode = RouteHelper.getRouteFromHandle(
        savedStateHandle,
        NavigationBitIam.BitIamReEnterAppCodeScreen::class,
    ).appCode

    init {
        logger.withContext(this::class)
    }

    fun onAppCodeChange(appCode: String) {
        _uiState.update { state ->
            val errors = validateAppCodeUseCase(appCode)
            // Example: with "1234" in the route, entering "1234" enables confirm and "1235" does
            // not.
            val nextEnabled = appCode == originalAppCode
            // Stays false while validation reports InvalidLength, so a partly typed code shows no
            // mismatch error.
            val showValidation = !errors.contains(AppCodeError.InvalidLength) && appCode != originalAppCode
            state.copy(
                appCode = appCode,
                confirmButtonEnabled = nextEnabled,
                errorAppCodeNotMatch = showValidation,
            )
        }
    }

    fun onConfirmClick() {
        viewModelScope.launch {
            val entryAppCode = _uiState.value.appCode
            // Re-checks the match so that a click arriving after the entry changed does nothing.
            if (entryAppCode == originalAppCode) {
                defineAppCode()
            }
        }
    }

    private suspend fun defineAppCode() {
        _uiState.update { it.copy(isLoading = true) }
        // The use case receives the route's code, which equals the entry at this point.
        when (val result = defineAppCodeAndAuthenticateUseCase(originalAppCode)) {
            is ResultWrapper.Success -> {
                _uiEvent.send(BitIamReEnterAppCodeUiEvent.NavigateToBitIamSuccessAppCode)
            }
            is ResultWrapper.Failure -> {
                result.value.bitIamErrorData.handleBitIamErrorOverDialog()
            }
        }
        // Runs after either branch has finished sending its event.
        _uiState.update { it.copy(isLoading = false) }
    }

    fun onNumberFieldFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            clearAppCode()
        }
    }

    private fun clearAppCode() {
       // Replaces the whole state with defaults, discarding the entry, the flags and loading.
       _uiState.update { BitIamReEnterAppCodeUiState() }
    }

    /**
     * Logs the error, then suspends until the UI collects the dialog event.
     */
    override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
        Timber.e("error: ${this.message}, statusCode: ${this.statusCode}")
        _uiEvent.send(BitIamReEnterAppCodeUiEvent.ShowErrorDialog(this))
    }
}
