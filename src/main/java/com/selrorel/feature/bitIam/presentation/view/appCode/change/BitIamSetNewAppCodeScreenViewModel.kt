/*
 * Drives the screen where a new app code is typed in. Each keystroke is validated into a StateFlow
 * that the UI observes. Pressing next emits a one-off navigation event that carries the old code,
 * taken from the route, and the new code that was entered. After the event is received, and
 * whenever the number field loses focus, the entry is reset to an empty state.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.util.RouteHelper
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.routes.features.NavigationBitIamChangeAppCode
import com.selrorel.feature.bitIam.domain.usecases.appCode.AppCodeError
import com.selrorel.feature.bitIam.domain.usecases.appCode.ValidateAppCodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BitIamSetNewAppCodeScreenViewModel @Inject constructor(
    val validateAppCodeUseCase: ValidateAppCodeUseCase,
    val logger: Logger,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Read once at construction from the route arguments held in the saved state, and used only to
     * be passed on in the navigation event.
     */
    private val oldAppCode: String = RouteHelper.getRouteFromHandle(
        savedStateHandle,
        NavigationBitIamChangeAppCode.BitIamSetNewAppCodeScreen::class
    ).oldAppCode

    init {
        logger.withContext(this::class)
    }

    private val _uiState = MutableStateFlow(BitIamSetNewAppCodeUiState())
    val uiState: StateFlow<BitIamSetNewAppCodeUiState> = _uiState.asStateFlow()


    /**
     * A default Channel has no buffer, so send suspends until the UI collects the event, and
     * receiveAsFlow hands each event to just one collector.
     */
    private val _uiEvent = Channel<BitIamSetNewAppCodeUiEvent>()
    val uiEvent: Flow<BitIamSetNewAppCodeUiEvent> = _uiEvent.receiveAsFlow()

    fun onAppCodeChange(appCode: String) {
        viewModelScope.launch {
            // update may run its lambda more than once when writes overlap, so validation can
            // repeat; an empty error set enables next, and validation is hidden while
            // InvalidLength is present.
            _uiState.update { state ->
                val appCodeError = validateAppCodeUseCase(appCode)
                state.copy(
                    errors = appCodeError,
                    nextEnabled = appCodeError.isEmpty(),
                    showValidation = !appCodeError.contains(AppCodeError.InvalidLength),
                    appCode = appCode
                )
            }
        }
    }

    fun onNextClick() {
        viewModelScope.launch {
            val appCode = _uiState.value.appCode
            _uiEvent.send(
                BitIamSetNewAppCodeUiEvent.NavigateToBitIamReEnterNewAppCode(
                    oldAppCode = oldAppCode,
                    newAppCode = appCode
                )
            )
            // Runs only after the UI has taken the event, because the send above suspends until
            // then.
            clearAppCode()
        }
    }

    fun onNumberFieldFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            clearAppCode()
        }
    }

    private fun clearAppCode() {
        _uiState.update {
            BitIamSetNewAppCodeUiState()
        }
    }
}
