/*
 * Builds and publishes the state of a bonus dashboard screen from a profile, a bonus catalog, the
 * current bonus year and, when available, the payment requirements of that year's catalog entry.
 * initializeBigtionaer starts a LoadTimer and a coroutine; whichever finishes first (the timer
 * callback or the load) records a screen-view event, guarded by loadViewTracked. isRequestPending,
 * uiState and the timer are shared with lifecycleObserver, which clears the loading flag on stop
 * and restores it on start while a load is still running. Every state change copies uiState, edits
 * the copy and assigns it back, so Compose sees a new object.
 */
package com.selrorel.bigtionaer.viewModels

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import com.selrorel.bigtionaer.domain.GetBonusCatalogUseCase
import com.selrorel.bigtionaer.domain.GetBonusPaymentRequirementsUseCase
import com.selrorel.bigtionaer.domain.GetCurrentBonusYearUseCase
import com.selrorel.common.core.util.LoadTimer
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.networking.remote.bonus.BonusRepository
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import com.selrorel.feature.profile.domain.repository.ProfileRepository
import com.selrorel.navigation.viewModels.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class BigtionaerViewModel @Inject constructor(
    private val getBonusPaymentRequirementsUseCase: GetBonusPaymentRequirementsUseCase,
    private val getBonusCatalogUseCase: GetBonusCatalogUseCase,
    private val getCurrentBonusYearUseCase: GetCurrentBonusYearUseCase,
    private val profileRepository: ProfileRepository,
    private val bonusRepository: BonusRepository,
    private val logger: Logger,
    private val trackingManager: TrackingManager,
    navigator: Navigator
) : NavigationViewModel(navigator) {
    /**
     * Observed by Compose; it is always replaced with a new copy rather than edited in place,
     * since in-place edits would not be noticed.
     */
    var uiState: BigtionaerViewState by mutableStateOf(BigtionaerViewState())

    /**
     * Makes the screen view be tracked at most once per initializeBigtionaer call: either by the
     * timer callback or at the end of the load.
     */
    private var loadViewTracked = false

    // True while a load started by initializeBigtionaer has not finished.
    private var isRequestPending = false

    /**
     * If the callback runs while still loading, the screen shows the timeout state and the view is
     * tracked with timing; setting loadViewTracked stops the load's end from tracking a second
     * time.
     */
    private val loadTimer = LoadTimer(TIMEOUT, TIMEOUT) {
        if (uiState.isLoading) {
            setTimeoutAndLoadState()
            trackScreenView()
            loadViewTracked = true
        }
    }

    /**
     * Resets tracking, marks a request pending and starts the timer before the coroutine runs, so
     * the timer also covers the three sequential requests below.
     */
    fun initializeBigtionaer() {
        loadViewTracked = false
        isRequestPending = true
        loadTimer.startTimer()
        logger.withContext(this::class)
        logger.info("----- Entering screen -----")
        viewModelScope.launch {
            // Each failed request becomes null; a missing catalog is tolerated, but a missing
            // profile or year ends the load below.
            val profile = profileRepository.getProfile().getOrNull()
            val catalog = getBonusCatalogUseCase().getOrNull()
            val bonusYearResult = getCurrentBonusYearUseCase().getOrNull()
            val currentBonusYear = bonusYearResult?.year
            // This return happens before the try, so the finally block does not run; its steps are
            // therefore repeated here.
            if (profile == null || currentBonusYear == null) {
                isRequestPending = false
                loadTimer.cancelTimer()
                setTimeoutAndLoadState()
                if (!loadViewTracked) trackScreenView()
                logger.error("The profile request or the bonus year request returned an error.")
                return@launch
            }
            try {
                val bigtionaerState = uiState.copy()
                // Null when the catalog is null or no entry has the current year.
                val bigtionaer = catalog?.find { it.year == currentBonusYear }
                bigtionaerState.hasBigtionaerRole =
                    profile.roles?.contains("insurant_bigtionaer") == true
                val payment = bigtionaer?.paymentStatus
                // Without a matching entry with a payment status, the payment fields keep their
                // values from the copied state.
                if (bigtionaer != null && payment != null) {
                    bigtionaerState.catalogId = bigtionaer.catalogId
                    bigtionaerState.isPlusBonus =
                        payment.availableOptions == PAYMENT_STATUS_PLUS_BONUS
                    // A blank catalog id skips the requirements request, leaving isPaymentAllowed
                    // unchanged; a Failure result is ignored the same way.
                    if (bigtionaer.catalogId.isNotBlank()) {
                        when (val result =
                            getBonusPaymentRequirementsUseCase(bigtionaer.catalogId)) {
                            is ResultWrapper.Success -> {
                                result.value?.let { requirement ->
                                    val requirementsFulfilled =
                                        bigtionaer.paymentRequirementsFulfilled == true
                                    // For example fulfilled true, precautions 0 and preventions 1
                                    // gives false, so the edit and selection fields below are not
                                    // set.
                                    bigtionaerState.isPaymentAllowed =
                                        requirementsFulfilled && requirement.precautions == 0 && requirement.preventions == 0
                                    if (bigtionaerState.isPaymentAllowed) {
                                        bigtionaerState.paymentEditActivated =
                                            !payment.optionDate.isNullOrBlank()
                                        // A missing option id is shown as 0.
                                        bigtionaerState.selectedPaymentId =
                                            payment.optionId ?: 0
                                    }
                                }
                            }

                            is ResultWrapper.Failure -> {}
                        }
                    }
                    // Set whether or not the requirements request ran; a missing amount becomes 0.
                    bigtionaerState.paymentCurrentAmount =
                        payment.currentAmount?.toInt() ?: 0
                }
                bigtionaerState.currentBonusYear = currentBonusYear
                bigtionaerState.isLoadingTimeout = false
                bigtionaerState.isLoading = false
                // One assignment publishes every field at once, clearing both loading and timeout
                // flags.
                uiState = bigtionaerState
            } catch (e: Exception) {
                setTimeoutAndLoadState()
                logger.error("An error occurred while evaluating the profile response.", e)
            } finally {
                isRequestPending = false
                loadTimer.cancelTimer()
                if (!loadViewTracked) trackScreenView()
            }
        }
    }

    /**
     * Tracks after the state change, so the event title reflects the new flag; no timing is sent.
     */
    fun showPlusBonusScreen(value: Boolean) {
        uiState = uiState.copy(showPlusBonusScreen = value)
        trackScreenView(false)
    }

    /**
     * Only clears the repository caches used by the load; it neither reloads nor changes uiState.
     */
    fun invalidateBigtionaerCache() {
        profileRepository.invalidateProfileApiDtoCache()
        bonusRepository.invalidatePaymentRequirementApiDtoCache()
        bonusRepository.invalidateBonusMeasuresApiDtoCache()
        bonusRepository.invalidateBonusCatalogApiDtoCache()
    }

    /**
     * Needs a context that can start an activity; the page opens through an ACTION_VIEW intent.
     */
    fun openBIGtionaerPageInBrowser(activityContext: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.test.insurer.example/de/account/bonus")
        ContextCompat.startActivity(activityContext, intent, null)
    }

    val lifecycleObserver = LifecycleEventObserver { _, event ->
        // A load still pending after a stop is shown as loading again, with a new timer.
        if (event == Lifecycle.Event.ON_START && isRequestPending && !uiState.isLoading && !uiState.isLoadingTimeout) {
            uiState = uiState.copy(isLoading = true)
            loadTimer.startTimer()
        }
        // isRequestPending is left as is, so the next ON_START can show loading again; a shown
        // timeout is not cleared, which blocks that restore.
        if (event == Lifecycle.Event.ON_STOP) {
            cancelTimerAndSetIsLoadingFalse()
            logger.info("----- Leaving screen -----")
        }
    }

    private fun setTimeoutAndLoadState() {
        val loadState = uiState.copy()
        loadState.isLoadingTimeout = true
        loadState.isLoading = false
        uiState = loadState
    }

    /**
     * Title and subcategory follow showPlusBonusScreen; with trackTime the event is rebuilt with
     * the timer duration and a flag that is true only when neither loading nor timed out. Failures
     * are logged, never thrown.
     */
    private fun trackScreenView(trackTime: Boolean = true) {
        try {
            var title = "BIGtionär Dashboard"
            var subcategory = ""
            if (uiState.showPlusBonusScreen) {
                title = "BIGtionär-Plus-Bonus"
                subcategory = "Plus-Bonus"
            }
            var event = TrackingHelper.createScreenViewEvent(
                "native",
                "screen",
                title,
                "BIGtionär",
                subcategory
            )
            if (trackTime) {
                event = TrackingHelper.createScreenViewEvent(
                    "native",
                    "screen",
                    title,
                    "BIGtionär",
                    subcategory,
                    "",
                    loadTimer.timerDuration(),
                    !uiState.isLoading && !uiState.isLoadingTimeout
                )
            }
            trackingManager.trackEvent(
                "page.display",
                event
            )
        } catch (e: Exception) {
            logger.error("TrackScreenView: ${e.message}")
        }
    }

    private fun cancelTimerAndSetIsLoadingFalse() {
        loadTimer.cancel()
        val loadState = uiState.copy()
        loadState.isLoading = false
        uiState = loadState
    }
}

/**
 * Value of availableOptions that sets isPlusBonus.
 */
private const val PAYMENT_STATUS_PLUS_BONUS = 8

/**
 * Passed as both LoadTimer arguments.
 */
private const val TIMEOUT = 20000L
