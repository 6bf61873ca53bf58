/*
 * Drives a proof overview screen: it loads a catalog's measures and splits them into booked and
 * open lists held in uiState, reads an onboarding marker from the data store, opens a verification
 * sheet PDF in an external viewer, and handles back navigation. Screen logging and tracking come
 * from lifecycleObserver, which only fires once it is added to a lifecycle. Each coroutine runs in
 * viewModelScope and replaces uiState with a copy, so Compose readers recompose on every
 * assignment.
 */
package com.selrorel.bigtionaer.viewModels

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import com.selrorel.bigtionaer.domain.GetCatalogMeasuresUseCase
import com.selrorel.bigtionaer.domain.GetVerificationSheetUseCase
import com.selrorel.common.core.pdfviewer.PdfViewerService
import com.selrorel.common.datalocal.dataStore.AppDataStore
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationBigtionaer
import com.selrorel.common.networking.remote.bonus.BonusRepository
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import com.selrorel.feature.profile.domain.repository.ProfileRepository
import com.selrorel.navigation.viewModels.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class BigtionaerMeasuresViewModel @Inject constructor(
    private val getCatalogMeasuresUseCase: GetCatalogMeasuresUseCase,
    private val getVerificationSheetUseCase: GetVerificationSheetUseCase,
    private val profileRepository: ProfileRepository,
    private val bonusRepository: BonusRepository,
    private val pdfViewerService: PdfViewerService,
    private val logger: Logger,
    private val trackingManager: TrackingManager,
    private val appDataStore: AppDataStore,
    navigator: Navigator
) : NavigationViewModel(navigator) {

    /**
     * Replaced with copy() rather than changed in place, since mutableStateOf only notifies
     * readers when a new value is assigned.
     */
    var uiState by mutableStateOf(BigtionaerMeasuresViewState())

    /**
     * ON_START fires each time the screen returns to the foreground, so a screen view is tracked
     * again after every return, while ON_STOP only logs.
     */
    val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_START) {
            logAndTrackScreen()
        }
        if (event == Lifecycle.Event.ON_STOP) {
            logger.info("----- Leaving screen -----")
        }
    }

    fun logAndTrackScreen() {
        logger.withContext(this::class)
        logger.info("----- Entering screen -----")
        trackEvent(TrackingHelper.createScreenViewEvent("native", "screen", "BIGtionär - proof overview", "BIGtionär", "Nachweise"))
    }

    fun loadMeasures(catalogId: String) {
        viewModelScope.launch {
            // When the use case fails, getOrNull gives null and uiState stays as it was, with no
            // error shown.
            getCatalogMeasuresUseCase(catalogId).getOrNull()?.let { list ->
                val sortedHistoryList = list.filter { measure -> measure.isBooked }
                    .sortedWith(compareBy({ it.dateReported }, { it.name }))

                // A measure is open only if it is not booked and onlineRegistrationAllowed is
                // true; a null flag counts as false through the elvis, so such a measure appears
                // in neither list.
                val sortedOnlineRegisterList =
                    list.filter { measure -> !measure.isBooked && measure.onlineRegistrationAllowed ?: false }
                        .sortedBy { it.name }

                uiState = uiState.copy(
                    bookedMeasures = sortedHistoryList,
                    openMeasures = sortedOnlineRegisterList
                )
            }
        }
    }

    fun setBigtionaerOnboardingDone() {
        viewModelScope.launch {
            val lastDisplayedBigtionaerOnBoardingVersion =
                appDataStore.getLastDisplayedBigtionaerOnBoardingVersion(null)
            // Passing null as the default means a missing entry, like an empty string, leaves the
            // flag false.
            uiState = uiState.copy(isBigtionaerOnboardingDone = !lastDisplayedBigtionaerOnBoardingVersion.isNullOrEmpty())
        }
    }

    internal fun topBarBackButtonAction() {
        navigator.navigateAndPopUpToStartDestination(NavigationBigtionaer.Bigtionaer)
    }

    fun showVerificationSheet(context: Context) {
        // The proof sheet view is tracked before the download starts, so it is recorded even when
        // the download fails.
        trackEvent(
            TrackingHelper.createScreenViewEvent(
                "webview_brainbits",
                "screen",
                "BIGtionär - proof sheet",
                "BIGtionär",
                "Nachweise"
            )
        )
        viewModelScope.launch {
            // Three outcomes: no file data shows the failure dialog, a false result from the
            // viewer shows it, and a true result clears it.
            getVerificationSheetUseCase().getOrNull()?.let { fileDate ->
                pdfViewerService.savePdfTempAndOpenPdfInExternalViewer(
                    context = context,
                    fileData = fileDate
                ).run {
                    uiState = uiState.copy(showDownloadFailedDialog = !this)
                }
            } ?: kotlin.run { uiState = uiState.copy(showDownloadFailedDialog = true) }
        }
    }

    /**
     * Any exception from tracking is caught and logged, so a tracking failure never stops
     * navigation or loading.
     */
    private fun trackEvent(screenViewEvent: MutableMap<String, String>) {
        try {
            trackingManager.trackEvent("page.display", screenViewEvent)
        } catch (e: Exception) {
            logger.error("TrackScreenView: ${e.message}")
        }
    }

    fun backNavigationAction() {
        // Does the same as topBarBackButtonAction, returning to the start destination.
        navigator.navigateAndPopUpToStartDestination(NavigationBigtionaer.Bigtionaer)
    }

    /**
     * Only drops cached data; it starts no reload and leaves uiState unchanged.
     */
    fun invalidateBigtionaerCache() {
        profileRepository.invalidateProfileApiDtoCache()
        bonusRepository.invalidatePaymentRequirementApiDtoCache()
        bonusRepository.invalidateBonusMeasuresApiDtoCache()
    }

}
