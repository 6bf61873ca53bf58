/*
 * Reacts to lifecycle events from a dialog screen. On ON_START it logs entry and, if tracking
 * context was given, sends a "page.display" event with that context. On ON_STOP it logs leaving,
 * and it ignores all other events.
 */
package com.selrorel.common.ui.components.dialogs.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.selrorel.common.logging.Logger
import com.selrorel.common.tracking.TrackingManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CustomDialogViewModel @Inject constructor(
    private val logger: Logger,
    val trackingManager: TrackingManager
) : ViewModel() {
    fun handleLifecycleEvent(
        event: Lifecycle.Event,
        trackingContext: Map<String, String>
    ) {
        if (event == Lifecycle.Event.ON_START) {
            logger.withContext(this::class)
            logger.info("----- Entering screen -----")
            if (trackingContext.isNotEmpty()) {
                // An empty context sends no event; toMutableMap hands the tracker a new mutable
                // copy.
                trackingManager.trackEvent("page.display", trackingContext.toMutableMap())
            }
        }
        if (event == Lifecycle.Event.ON_STOP) {
            logger.info("----- Leaving screen -----")
        }
    }
}
