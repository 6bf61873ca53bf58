/*
 * Sends a screen-view tracking event for the legal notice page: trackScreenView builds the
 * properties through TrackingHelper and hands them to the injected TrackingManager, logging any
 * exception rather than throwing it.
 */
package com.selrorel.feature.profile.presentation.view.legalnotice

import androidx.lifecycle.ViewModel
import com.selrorel.common.logging.Logger
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LegalNoticeViewModel
    @Inject
    constructor(
        private val logger: Logger,
        private val trackingManager: TrackingManager,
    ) : ViewModel() {
        /**
         * We call this when the page is displayed
         */
        fun trackScreenView() {
            try {
                val properties =
                    TrackingHelper.createScreenViewEvent(
                        viewSource = "native",
                        viewType = "screen",
                        screenName = "Settings - Imprint",
                        screenCat1 = "Mein Profil",
                        screenCat2 = "Einstellungen",
                        screenCat3 = "Impressum",
                    )
                // Each call sends one event, so calling it again records another view.
                trackingManager.trackEvent("page.display", properties)
            } catch (e: Exception) {
                // Only the exception message goes into the log, with no stack trace; a null
                // message shows up as "null" in the text.
                logger.error("TrackScreenView: ${e.message}")
            }
        }
    }
