/*
 * Keeps the screen's tracking-consent toggle in sync with the user data store and the tracking
 * session. On creation it launches a read of the stored consent and records a screen-view event at
 * once, so that event can be sent before the stored value arrives. Each toggle builds a new state
 * object holding a fresh MutableState instead of writing to the existing one.
 */
package com.selrorel.feature.profile.presentation.view.usagestatistics

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.datalocal.dataStore.UserDataStore
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class UsageStatisticsScreenViewModel @Inject constructor(
    private val userDataStore: UserDataStore,
    private val trackingManager: TrackingManager
) : ViewModel() {
    private val _uiState: MutableStateFlow<UsageStatisticsScreenUiState> =
        MutableStateFlow(
            UsageStatisticsScreenUiState()
        )
    val uiState: StateFlow<UsageStatisticsScreenUiState> = _uiState.asStateFlow()

    init {
        Timber.i("----- Entering screen -----")
        viewModelScope.launch {
            // Suspends until the store answers; until then the toggle shows the default false.
            val isTrackingToggleOn = userDataStore.hasTrackingConsent()
            _uiState.update { currentState ->
                currentState.copy(
                    isTrackingToggleOn = mutableStateOf(isTrackingToggleOn)
                )
            }
        }
        trackScreenView()
    }

    fun onToggleValueChange() {
        viewModelScope.launch {
            // Reads the currently shown value and inverts it, so a shown false becomes true.
            val newValue = !uiState.value.isTrackingToggleOn.value
            _uiState.update { currentState ->
                currentState.copy(
                    isTrackingToggleOn = mutableStateOf(newValue)
                )
            }
            // Persisted after the UI update; the tracking session is refreshed only once this
            // write returns.
            userDataStore.setTrackingConsent(newValue)
            // Update tracking session based on consent change
            trackingManager.updateTrackingSession(
                trackingManager.getCurrentUserCustomerSegment(),
                trackingManager.getCurrentPairedUsersCount()
            )
        }
    }

    private fun trackScreenView() {
        // Runs from init, so any exception is caught and logged to keep it from failing ViewModel
        // construction.
        try {
            val screenViewProperties = TrackingHelper.createScreenViewEvent(
                "native",
                "screen",
                "Nutzungsstatistiken",
                "Mein Profil"
            )
            trackingManager.trackEvent("page.display", screenViewProperties)
        } catch (e: Exception) {
            Timber.e("TrackScreenView: %s", e.message)
        }
    }


    override fun onCleared() {
        Timber.i("----- Leaving screen -----")
        super.onCleared()
    }
}
