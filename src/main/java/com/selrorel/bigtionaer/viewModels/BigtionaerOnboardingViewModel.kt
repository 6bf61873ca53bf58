/*
 * Drives the onboarding screen: on creation it loads the bonus catalogs, picks the one for the
 * current bonus year and keeps its id, and flags a connection problem when loading fails. The
 * screen reads connectionProblemState, adds lifecycleObserver to log when it stops, and reports
 * each page through trackScreenView. closeOnboarding needs the catalog id to be loaded first. It
 * then navigates to the measures screen and, one second later, stores the onboarding version as
 * the last one displayed.
 */
package com.selrorel.bigtionaer.viewModels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import com.selrorel.bigtionaer.domain.GetBonusCatalogUseCase
import com.selrorel.bigtionaer.domain.GetCurrentBonusYearUseCase
import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.datalocal.dataStore.AppDataStore
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationBigtionaer
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import com.selrorel.navigation.viewModels.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Milliseconds to wait after navigating before the onboarding version is saved.
 */
private const val DELAY_BEFORE_SETTING_LAST_VERSION = 1000L

@HiltViewModel
class BigtionaerOnboardingViewModel @Inject constructor(
    private val getCurrentBonusYearUseCase: GetCurrentBonusYearUseCase,
    private val getBonusCatalogUseCase: GetBonusCatalogUseCase,
    private val logger: Logger,
    private val trackingManager: TrackingManager,
    private val appDataStore: AppDataStore,
    navigator: Navigator
) : NavigationViewModel(navigator) {

    /**
     * Stays null until a catalog matching the current bonus year is found; while it is null,
     * closeOnboarding only logs an error.
     */
    var catalogId: String? = null

    /**
     * Compose state that is set true on a failed catalog load, a missing bonus year or an empty
     * list. It is set false once a year and catalogs are present, even if no catalog matches.
     */
    val connectionProblemState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Logs when the screen is left ([Lifecycle.Event.ON_STOP]).
     */
    val lifecycleObserver: LifecycleEventObserver

    init {
        logger.withContext(this::class)
        logger.info("----- Entering screen -----")
        // The load runs asynchronously in viewModelScope, so catalogId is still null right after
        // construction.
        determineCatalogId()

        // The ViewModel does not register this observer itself, so the screen has to add it to its
        // lifecycle.
        lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> logger.info("----- Leaving screen -----")
                else -> {}
            }
        }
    }

    fun determineCatalogId() {
        viewModelScope.launch {
            // Load catalogId
            getBonusCatalogUseCase().also { resultWrapper ->
                if (resultWrapper is ResultWrapper.Failure) {
                    // On failure the error is logged and a connection problem is flagged.
                    connectionProblemState.value = true
                    // This when has no else branch, so each new DataError subtype needs its own
                    // message branch here.
                    val error = when (val apiError = resultWrapper.value) {
                        is DataError.ApiError -> "Message: ${apiError.message}, code: ${apiError.code}"
                        is DataError.BackendError -> "Message: ${apiError.message}"
                        is DataError.CustomError -> "Message: ${apiError.message}"
                        is DataError.NetworkError -> "Message: ${apiError.error}"
                    }
                    Timber.e("getBonusCatalogUseCase error: $error")
                } else if (resultWrapper is ResultWrapper.Success) {
                    // success
                    val catalogs = resultWrapper.value
                    val bonusYear = getCurrentBonusYearUseCase().getOrNull()?.year
                    if (bonusYear != null && catalogs.isNotEmpty()) {
                        // Takes the first catalog whose year equals the bonus year; for example,
                        // catalogs with years 1 and 2 and a bonus year of 2 give the second
                        // catalog's id.
                        val catalog = catalogs.find { it.year == bonusYear }
                        connectionProblemState.value = false
                        if (catalog != null) {
                            catalogId = catalog.catalogId
                        } else {
                            logger.error("Catalog is null")
                        }
                    } else {
                        connectionProblemState.value = true
                        logger.error("Profile or bonus year is null")
                    }
                }
            }

        }
    }

    fun closeOnboarding() {
        if (catalogId == null) {
            logger.error("want to navigate to BigtionaerMeasureScreen, but catalogId is null")
        } else {
            navigator.navigateAndPopUpToStartDestination(
                NavigationBigtionaer.BigtionaerMeasureScreen(catalogId ?: "")
            )
            synchronized(Any()) {
                // The save runs in its own Main-dispatcher scope instead of viewModelScope, so it
                // is not cancelled when this ViewModel is cleared after the navigation.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(DELAY_BEFORE_SETTING_LAST_VERSION)
                    appDataStore.setLastDisplayedBigtionaerOnBoardingVersion("5.0.0")
                }
            }
        }
    }

    fun trackScreenView(pageNumber: Int) {
        try {
            // For example, pageNumber 2 gives the name "BIGtionär - Onboarding - 2".
            val screenName = "BIGtionär - Onboarding - $pageNumber"
            val pageViewEvent = TrackingHelper.createScreenViewEvent(
                "native",
                "screen",
                screenName,
                "BIGtionär",
                "Onboarding"
            )

            trackingManager.trackEvent("page.display", pageViewEvent)
        } catch (e: Exception) {
            logger.error("TrackScreenView: ${e.message}")
        }
    }
}
