/*
 * Runs a feedback form screen. All form and device details live in one state flow, and one-off
 * commands for dialogs, bottom sheets and navigation go out through a channel. Selection and text
 * handlers update the state and then recompute the button state, so submit is enabled only when a
 * feedback type is chosen and the text is not blank. Submitting locks the screen, builds the
 * request from the current state, and then either restores the controls and signals an error, or
 * signals success. clearForm resets input and controls but keeps the device details.
 */
package com.selrorel.feature.profile.presentation.view.feedback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.util.BuildWrapper
import com.selrorel.common.logging.Logger
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import com.selrorel.feature.profile.domain.model.feedback.FeedbackFormData
import com.selrorel.feature.profile.domain.model.feedback.FeedbackFormData.AppArea
import com.selrorel.feature.profile.domain.model.feedback.FeedbackFormData.FeedbackType
import com.selrorel.feature.profile.domain.usecase.feedback.SendFeedbackUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    buildWrapper: BuildWrapper,
    private val logger: Logger,
    private val trackingManager: TrackingManager,
    private val sendFeedbackUseCase: SendFeedbackUseCase,
    @Named("VersionName") private val versionName: String
) : ViewModel() {

    /**
     * Device details are read once at construction, and no method here changes them, not even
     * clearForm, so they go with every submission; for example, androidVersion 14 yields "Android
     * 14".
     */
    private val _uiState = MutableStateFlow(
        FeedbackUiState(
            deviceInformation = FeedbackDeviceInformationState(
                deviceModel = buildWrapper.deviceName,
                appVersion = versionName,
                osVersionPlatform = "Android ${buildWrapper.androidVersion}"
            )
        )
    )
    val uiState: StateFlow<FeedbackUiState> = _uiState.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until the screen collects; that is why
     * every send is launched in viewModelScope. receiveAsFlow hands each event to only one
     * collector.
     */
    private val _uiEvent = Channel<FeedbackUiEvent>()
    val uiEvent: Flow<FeedbackUiEvent> = _uiEvent.receiveAsFlow()

    /**
     * Only takes effect once the screen registers it on its lifecycle; it logs the exit on
     * ON_STOP, pairing with the entry log in init.
     */
    val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP) {
            logger.info("----- Leaving screen -----")
        }
    }

    init {
        logger.withContext(this::class)
        logger.info("----- Entering screen -----")
        viewModelScope.launch {
            trackScreenView()
        }
    }

    fun onAppProtocolInfoDialogClicked() {
        viewModelScope.launch {
            _uiEvent.send(FeedbackUiEvent.ShowAppProtocolInfoDialog)
        }
    }

    fun onSubmitFeedbackClicked() {
        viewModelScope.launch {
            // The button state is not the only guard: an invalid form returns here silently, with
            // no state change and no event.
            val isFormValid = isFormValid()
            if (!isFormValid) {
                return@launch
            }
            // Disabling the controls before the suspending call prevents a second submission while
            // the request is running.
            _uiState.update {
                it.copy(
                    submitButtonEnabled = false,
                    submitButtonLoading = true,
                    screenEnabled = false
                )
            }
            val body = FeedbackFormData(
                appVersion = uiState.value.deviceInformation.appVersion,
                operatingSystemAndVersion = uiState.value.deviceInformation.osVersionPlatform,
                deviceModel = uiState.value.deviceInformation.deviceModel,
                feedbackType = uiState.value.feedbackType ?: FeedbackType.REPORT_ERROR,
                appArea = uiState.value.appArea,
                userInput = uiState.value.feedbackText
            )
            val response = sendFeedbackUseCase(body)
            when {
                // On failure the controls are re-enabled so the user can retry; on success the
                // state stays disabled and loading until clearForm resets it.
                response.isFailure -> {
                    _uiState.update {
                        it.copy(
                            submitButtonEnabled = true,
                            submitButtonLoading = false,
                            screenEnabled = true
                        )
                    }
                    _uiEvent.send(FeedbackUiEvent.ShowErrorDialog)
                }

                else -> {
                    _uiEvent.send(FeedbackUiEvent.ShowFeedbackSuccessfulDialog)
                }
            }
        }
    }

    fun onFeedbackTypeSelected(feedbackType: FeedbackType) {
        _uiState.update { it.copy(feedbackType = feedbackType) }
        // Runs after the update, so the recomputation sees the new type.
        handleButtonStates()
    }

    /**
     * The app area is optional and plays no part in validity, so no button recomputation follows.
     */
    fun onAppAreaSelected(appArea: AppArea) {
        _uiState.update { it.copy(appArea = appArea) }
    }

    fun onFeedbackTypeClicked() {
        viewModelScope.launch {
            _uiEvent.send(FeedbackUiEvent.ShowFeedbackTypeBottomSheet)
        }
    }

    fun onAppAreaClicked() {
        viewModelScope.launch {
            _uiEvent.send(FeedbackUiEvent.ShowAppAreaBottomSheet)
        }
    }

    fun onFeedbackTextChanged(feedbackText: String) {
        _uiState.update { it.copy(feedbackText = feedbackText) }
        handleButtonStates()
    }

    private fun handleButtonStates() {
        _uiState.update {
            // The protocol hint shows only for REPORT_ERROR; choosing any other type hides it
            // again.
            it.copy(
                appProtocolVisible = uiState.value.feedbackType == FeedbackType.REPORT_ERROR,
                submitButtonEnabled = isFormValid()
            )
        }
    }

    private fun isFormValid(): Boolean {
        // Text made only of whitespace, such as "   ", counts as missing.
        val hasMessage = _uiState.value.feedbackText.isNotBlank()
        val hasFeedbackType = _uiState.value.feedbackType != null
        return hasFeedbackType && hasMessage
    }

    fun clearForm() {
        _uiState.update {
            it.copy(
                feedbackType = null,
                appArea = null,
                feedbackText = "",
                appProtocolVisible = false,
                submitButtonEnabled = false,
                submitButtonLoading = false,
                screenEnabled = true
            )
        }
    }

    private fun trackScreenView() {
        // region Tracking
        try {
            // Any exception from building or sending the event is logged and swallowed, so a
            // tracking failure cannot break opening the screen.
            val trackingData = TrackingHelper.createScreenViewEvent(
                viewSource = "native",
                viewType = "screen",
                screenName = "App Feedback",
                screenCat1 = "Mein Profil",
                screenCat2 = "Einstellungen",
                screenCat3 = "Feedback"
            )
            trackingManager.trackEvent("page.display", trackingData)
        } catch (e: Exception) {
            logger.error("TrackScreenView: ${e.message}")
        }
        // endregion
    }

    fun onNavigateToContactClicked() {
        viewModelScope.launch {
            _uiEvent.send(FeedbackUiEvent.NavigateToContact)
        }
    }
}
