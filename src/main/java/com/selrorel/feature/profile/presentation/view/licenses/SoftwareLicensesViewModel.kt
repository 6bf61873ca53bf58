/*
 * Holds no UI state and exists for logging and analytics only. On creation it logs entry and sends
 * one screen-view tracking event. It also exposes a lifecycle observer that the screen registers,
 * which logs leaving on ON_STOP.
 */
package com.selrorel.feature.profile.presentation.view.licenses

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import com.selrorel.common.logging.Logger
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SoftwareLicensesViewModel @Inject constructor(
    private val logger: Logger,
    private val trackingManager: TrackingManager,
) : ViewModel() {

    /**
     * Runs once per view model instance, so the screen view is tracked once per view model
     * lifetime, not on each recomposition or return to the foreground.
     */
    init {
        // Sets the logger context before the first log call so every message from this class
        // carries it.
        logger.withContext(this::class)
        logger.info("----- Entering screen -----")
        trackScreenView()
    }

    val lifecycleObserver =
        LifecycleEventObserver { _, event ->
            when (event) {
                // ON_STOP also fires when the app goes to the background, so this message can
                // appear without navigation and more than once.
                Lifecycle.Event.ON_STOP -> {
                    logger.info("----- Leaving screen -----")
                }
                else -> {
                    //nothing
                }
            }
        }

    private fun trackScreenView() {
        // Any exception from building or sending the event is caught and logged, so a tracking
        // failure cannot abort view model construction.
        try {
            val attributes = TrackingHelper.createScreenViewEvent(
                viewSource = "native",
                viewType = "screen",
                screenName = "Settings - Imprint - Software",
                screenCat1 = "Mein Profil",
                screenCat2 = "Einstellungen",
                screenCat3 = "Impressum"
            )
            trackingManager.trackEvent("page.display", attributes)
        } catch (e: Exception) {
            logger.error("TrackScreenView: ${e.message}")
        }
    }
}
