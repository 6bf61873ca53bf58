/*
 * Holds the input state and one-shot events for a PIN sheet that turns on demo mode. onPinChanged
 * stores each edit and enables the next step at six or more characters. onConfirm compares the
 * stored PIN with a constant and, on a match only, runs the two demo-mode use cases and then emits
 * a navigation event.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.feature.bitIam.domain.usecases.demoMode.SetDemoModePartnerIdUseCase
import com.selrorel.feature.bitIam.domain.usecases.demoMode.SetDemoModeUseCase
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

private const val DEMO_MODE_PIN = "010725"

@HiltViewModel
class DemoModeBottomSheetViewModel @Inject constructor(
    val setDemoModeUseCase: SetDemoModeUseCase,
    val setDemoModePartnerIdUseCase: SetDemoModePartnerIdUseCase
) : ViewModel() {
    private val _uiState = MutableStateFlow(DemoModeUiState())
    val uiState: StateFlow<DemoModeUiState> = _uiState.asStateFlow()

    /**
     * This is a default rendezvous channel, so send suspends until the screen collects.
     * receiveAsFlow hands each event to a single collector.
     */
    private val _uiEvent = Channel<DemoModeBottomSheetUiEvent>()
    val uiEvent: Flow<DemoModeBottomSheetUiEvent> = _uiEvent.receiveAsFlow()

    fun onPinChanged(newPin: String) {
        _uiState.update {
            it.copy(
                pin = newPin,
                isNextEnabled = newPin.length >= 6
            )
        }
    }

    fun onConfirm() {
        viewModelScope.launch {
            // A mismatch sets isError and skips both use cases and the event.
            if (_uiState.value.pin != DEMO_MODE_PIN) {
                _uiState.update { it.copy(isError = true) }
                return@launch
            }
            // These run in order after the check, and the event is sent only if both calls return.
            setDemoModeUseCase()
            setDemoModePartnerIdUseCase()
            _uiEvent.send(DemoModeBottomSheetUiEvent.NavigateToDashboard)
        }
    }
}
