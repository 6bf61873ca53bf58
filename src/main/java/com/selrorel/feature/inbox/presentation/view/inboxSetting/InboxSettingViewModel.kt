/*
 * Drives the inbox delivery setting screen. On creation it loads the consent state through
 * CheckInboxStateUseCase, turns it into a digital flag plus a display label, and publishes both in
 * one InboxSettingUiState flow. Toggle taps either switch to digital locally or, when switching
 * digital off, run ChangeInboxConsentStateUseCase and keep the old state if that call fails. The
 * hosting screen adds lifecycleObserver so that stopping clears the loading flag, and it pushes
 * follow-up results back through the public setters. An empty currentInboxMethod marks a failed
 * initial load and blocks toggling.
 */
package com.selrorel.feature.inbox.presentation.view.inboxSetting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.util.LoadTimer
import com.selrorel.common.core.util.ResourcesProvider
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.logging.Logger
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import com.selrorel.common.ui.R
import com.selrorel.feature.inbox.domain.model.ConsentState
import com.selrorel.feature.inbox.domain.usecase.ChangeInboxConsentStateUseCase
import com.selrorel.feature.inbox.domain.usecase.CheckInboxStateUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private const val FORM_LOAD_TIMEOUT = 20_000L

@HiltViewModel
class InboxSettingViewModel @Inject constructor(
    private val logger: Logger,
    private val resourcesProvider: ResourcesProvider,
    private val trackingManager: TrackingManager,
    private val checkInboxStateUseCase: CheckInboxStateUseCase,
    private val changeInboxConsentStateUseCase: ChangeInboxConsentStateUseCase
) : ViewModel() {

    /**
     * Every change goes through update with copy, which retries atomically, so writes from
     * different coroutines don't overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(InboxSettingUiState())
    val uiState: StateFlow<InboxSettingUiState> = _uiState.asStateFlow()

    /**
     * Only ON_STOP is handled: leaving the screen cancels loadTimer and clears any spinner, and
     * all other events are ignored.
     */
    val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                cancelTimerAndSetIsLoadingFalse()
                logger.info("----- Leaving screen -----")
            }
            else -> Unit
        }
    }

    private fun cancelTimerAndSetIsLoadingFalse() {
        loadTimer.cancel()
        _uiState.update {
            it.copy(
                isLoading = false
            )
        }
    }

    private val loadTimer =
        LoadTimer(FORM_LOAD_TIMEOUT, FORM_LOAD_TIMEOUT) {
            // Acts only if a load is still running when the callback fires, turning a stalled
            // spinner into the error dialog; a finished load is left untouched.
            if (uiState.value.isLoading) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        showErrorDialog = true
                    )
                }
            }
        }

    init {
        logger.withContext(this::class)
        logger.info("----- Entering screen -----")
        checkInboxState()
        trackScreenView()
    }

    private fun checkInboxState() {
        _uiState.update { it.copy(isLoading = true) }

        viewModelScope.launch {
            when (val result = checkInboxStateUseCase()) {
                is ResultWrapper.Success -> {
                    // Any consent state other than Active counts as not digital.
                    val state = (result.value == ConsentState.Active)
                    _uiState.update {
                        it.copy(
                            isDigital = state,
                            currentInboxMethod = getCurrentInboxMethod(state)
                        )
                    }
                }
                is ResultWrapper.Failure -> {
                    // Blanking the label makes onToggleValueChange refuse later toggles and show
                    // the error dialog instead.
                    _uiState.update {
                        it.copy(
                            showErrorDialog = true,
                            currentInboxMethod = ""
                        )
                    }
                }
            }
            // Runs after either branch, so the spinner stops even when the check failed.
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    private fun trackScreenView() {
        // Tracking errors are caught and only logged, so they can't abort the init block.
        try {
            val data = TrackingHelper.createScreenViewEvent(
                viewSource = "native",
                viewType = "screen",
                screenName = "Settings - Mail Delivery",
                screenCat1 = "Mein Profil",
                screenCat2 = "Einstellungen",
                screenCat3 = "Posteingang"
            )
            trackingManager.trackEvent("page.display", data)
        } catch (e: Exception) {
            logger.error("TrackScreenView: ${e.message}")
        }
    }

    fun onToggleValueChange() {
        // An empty label means the initial check failed or the label was cleared, so no toggle is
        // attempted.
        if (uiState.value.currentInboxMethod.isEmpty()) {
            _uiState.update { it.copy(showErrorDialog = true) }
            return
        }

        viewModelScope.launch {
            val newValue = !uiState.value.isDigital
            // Only switching off calls the backend; switching on flips the state locally and
            // raises shouldCheckEmail for the screen to act on. Example: isDigital true gives
            // newValue false and changeInboxState(false) runs; if it returns false, isDigital
            // stays true and the error dialog shows.
            val success = if (!newValue) {
                changeInboxState(false)
            } else {
                true
            }
            if (success) {
                _uiState.update {
                    it.copy(
                        isDigital = newValue,
                        currentInboxMethod = getCurrentInboxMethod(newValue),
                        shouldCheckEmail = newValue
                    )
                }
            }
        }
    }

    fun dismissErrorDialog() {
        _uiState.update { it.copy(showErrorDialog = false) }
    }

    /**
     * Sets isLoading while the use case runs and resets it afterwards; the error dialog shows
     * whenever the use case returns false.
     */
    private suspend fun changeInboxState(state: Boolean): Boolean {
        _uiState.update { it.copy(isLoading = true) }
        val success = changeInboxConsentStateUseCase(state)
        _uiState.update {
            it.copy(
                isLoading = false,
                showErrorDialog = !success
            )
        }
        return success
    }

    /**
     * The label comes from string resources, so any non-empty result keeps toggling enabled.
     */
    private fun getCurrentInboxMethod(isDigital: Boolean): String =
        if (isDigital) {
            resourcesProvider.getString(R.string.InboxSettingsViewModel_ActivatedToggle)
        } else {
            resourcesProvider.getString(R.string.InboxSettingsViewModel_DeactivatedToggle)
        }

    /**
     * Rebuilds the label from the current isDigital, which setDigitalStatus leaves unchanged.
     */
    fun setCurrentInboxMethod() {
        _uiState.update { it.copy(currentInboxMethod = getCurrentInboxMethod(uiState.value.isDigital)) }
    }

    /**
     * Takes any string as is; passing an empty one blocks toggles the same way a failed load does.
     */
    fun setCurrentInboxMethod(inputMethod: String) {
        _uiState.update { it.copy(currentInboxMethod = inputMethod) }
    }

    fun setShouldCheckEmail(shouldCheckEmail: Boolean) {
        _uiState.update { it.copy(shouldCheckEmail = shouldCheckEmail) }
    }

    fun setDigitalStatus(isDigital: Boolean) {
        _uiState.update { it.copy(isDigital = isDigital) }
    }
}
