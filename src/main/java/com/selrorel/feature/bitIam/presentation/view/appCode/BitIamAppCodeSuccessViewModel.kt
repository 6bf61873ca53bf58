/*
 * Chooses where the continue action of the app code success screen leads, and passes that choice
 * to the view as a one-off navigation event. The choice is delivered through a channel that the
 * view collects.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.feature.bitIam.domain.usecases.IsBiometrySelectionDoneUseCase
import com.selrorel.feature.bitIam.domain.usecases.IsBiometrySupportedUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@HiltViewModel
class BitIamAppCodeSuccessViewModel @Inject constructor(
    val isBiometrySupportedUseCase: IsBiometrySupportedUseCase,
    val isBiometrySelectionDoneUseCase: IsBiometrySelectionDoneUseCase,
) : ViewModel() {

    /**
     * With no capacity given, this channel is a rendezvous channel. Through receiveAsFlow, each
     * event goes to a single collector once, and send suspends the launched coroutine until the
     * event is received.
     */
    private val _uiEvent = Channel<BitIamAppCodeSuccessEvent>()
    val uiEvent: Flow<BitIamAppCodeSuccessEvent> = _uiEvent.receiveAsFlow()

    fun onContinueClick() {
        viewModelScope.launch {
            when {
                // Biometry setup is chosen only when biometry is supported and no selection has
                // been made yet. Every other combination goes to identification.
                isBiometrySupportedUseCase()
                        && !isBiometrySelectionDoneUseCase() ->
                    _uiEvent.send(BitIamAppCodeSuccessEvent.NavigateToBiometrySetUp)
                else -> _uiEvent.send(BitIamAppCodeSuccessEvent.NavigateToIdentification)
            }
        }
    }
}
