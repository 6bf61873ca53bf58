/*
 * Loads the inquiries list once when created and exposes the list and its loading, empty and
 * timeout flags through uiState. A LoadTimer started in init moves a still-loading screen into the
 * timeout state. The request's finally block always clears the pending flag, stops the timer and
 * tracks the view. Screen-view tracking fires at most once, from whichever of the timer or the
 * finished request succeeds first. The screen must register lifecycleObserver, which pauses the
 * timer on ON_STOP and restores the loading state on ON_START while the request is still pending.
 */
package com.selrorel.dashboard.viewModels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.util.LoadTimer
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import com.selrorel.dashboard.useCases.GetInquiriesUseCase
import com.selrorel.navigation.viewModels.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 20 seconds in milliseconds, passed as both LoadTimer arguments.
 */
private const val FORM_LOAD_TIMEOUT = 20000L

@HiltViewModel
class InquiriesViewModel @Inject constructor(
    private val getInquiriesUseCase: GetInquiriesUseCase,
    private val logger: Logger,
    private val trackingManager: TrackingManager,
    navigator: Navigator,
) : NavigationViewModel(navigator) {
    /**
     * Set only after trackEvent returns, so a tracking call that throws lets a later trigger try
     * again.
     */
    private var screenHasBeenTracked = false

    // True until the inquiries request has finished in any way.
    private var isRequestPending = true

    var uiState by mutableStateOf(InquiriesState())
        private set

    // Switches to the timeout state if the inquiries are still loading when the timer fires
    private val loadTimer = LoadTimer(FORM_LOAD_TIMEOUT, FORM_LOAD_TIMEOUT) {
        // ON_STOP sets isLoading to false, so a timer callback that arrives after the screen stops
        // does nothing.
        if (uiState.isLoading) {
            setTimeoutAndLoadState()
            trackScreenView()
        }
    }

    init {

        // Started before the request is launched, so its duration covers the load and feeds
        // loadingTime in tracking.
        loadTimer.startTimer()

        logger.withContext(this::class)
        logger.info("----- Entering screen -----")
        viewModelScope.launch {
            try {
                val inquiriesOutcome = getInquiriesUseCase()
                val inquiries = inquiriesOutcome.getOrNull()
                // A failed outcome reaches the else branch and is shown as a timeout. The list
                // stays empty, so tracking reports "Inquiries - Empty".
                if (inquiries != null) {
                    uiState = uiState.copy(
                        inquiries = inquiries.inquiries,
                        isInquiriesViewEmpty = inquiries.inquiries.isEmpty(),
                        isLoading = false,
                    )
                } else {
                    setTimeoutAndLoadState()
                    logger.error("The inquiries request returned an error.")
                }
            } finally {
                // The finally block runs even if the use case throws, so the timer is cancelled
                // and the view is tracked in every case.
                isRequestPending = false
                loadTimer.cancelTimer()
                trackScreenView()
            }
        }
    }

    internal fun topBarBackButtonAction() {
        navigator.navigateAndPopUpToStartDestination(NavigationModules.DashboardModule)
    }

    private fun setTimeoutAndLoadState() {
        uiState =
            uiState.copy(
                isLoadingTimeout = true,
                isLoading = false,
            )
    }

    private fun trackScreenView() {
        // Example: a timeout at 20 seconds tracks the view with loadingCompleted set to false, and
        // when the request finishes later this guard skips a second event.
        if (screenHasBeenTracked) return

        try {
            val screenName =
                if (uiState.isInquiriesViewEmpty) {
                    "Inquiries - Empty"
                } else {
                    "Inquiries - Overview"
                }

            // loadingCompleted is true only on the success path, where isLoading is false and no
            // timeout was set.
            val eventData =
                TrackingHelper.createScreenViewEvent(
                    viewSource = "native",
                    viewType = "screen",
                    screenName = screenName,
                    screenCat1 = "Vorgänge",
                    loadingTime = loadTimer.timerDuration(),
                    loadingCompleted = !uiState.isLoading && !uiState.isLoadingTimeout,
                )
            trackingManager.trackEvent("page.display", eventData)
            screenHasBeenTracked = true
        } catch (exception: Exception) {
            logger.error("TrackScreenView: ${exception.message}")
        }
    }

    /**
     * Used on ON_STOP. Turning loading off lets the next ON_START see that a pending request needs
     * its loading state and timer restored.
     */
    private fun cancelTimerAndSetIsLoadingFalse() {
        loadTimer.cancelTimer()
        uiState =
            uiState.copy(
                isLoading = false,
            )
    }

    /**
     * On ON_STOP the timer is cancelled, so no timeout fires while the screen is not shown.
     * On ON_START a still pending request that has not timed out is shown as loading again and
     * the timer restarts.
     */
    val lifecycleObserver =
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START && isRequestPending && !uiState.isLoading && !uiState.isLoadingTimeout) {
                // On the first ON_START after init, isLoading is already true, so nothing
                // restarts. Only a return after ON_STOP, with the request still running, restarts
                // loading and the timer.
                uiState = uiState.copy(isLoading = true)
                loadTimer.startTimer()
            }
            if (event == Lifecycle.Event.ON_STOP) {
                cancelTimerAndSetIsLoadingFalse()
                logger.info("----- Leaving screen -----")
            }
        }
}
