/*
 * Backs the applications overview screen. It logs entry when created and exit on ON_STOP, sends
 * one page-display tracking event when created, and passes the chosen application type to the
 * navigator. The lifecycleObserver only takes effect once the screen attaches it to a lifecycle.
 */
package com.selrorel.services.viewModels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.model.services.ApplicationTypeDto
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import com.selrorel.navigation.viewModels.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ApplicationsViewModel @Inject constructor(
    private val logger: Logger,
    private val trackingManager: TrackingManager,
    navigator: Navigator,
) : NavigationViewModel(navigator) {

    init {
        logger.withContext(this::class)
        logger.info("----- Entering screen -----")
        // Tracking is started from init, so it runs once per ViewModel instance. A configuration
        // change that keeps the ViewModel does not send a second page-display event.
        viewModelScope.launch { trackScreenView() }
    }

    val lifecycleObserver: LifecycleEventObserver =
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                logger.info("----- Leaving screen -----")
            }
        }

    /**
     * Navigates to the services of the supplied [applicationType], popping up to its route.
     */
    fun applicationsNavigationRoot(applicationType: ApplicationTypeDto) {
        // The enum constant's name is used as the route, so renaming an ApplicationTypeDto
        // constant changes the route passed to the navigator.
        navigator.navigateServicesAndPopUpToRoute(applicationType.name)
    }

    /**
     * Tracks page-display event when visiting Applications Page initially.
     */
    private fun trackScreenView() {
        // Any Exception from building or sending the event is logged and swallowed, so it does not
        // propagate out of the coroutine launched in init.
        try {
            trackingManager.trackEvent(
                "page.display",
                TrackingHelper.createScreenViewEvent(
                    "native",
                    "screen",
                    "Form Overview",
                    "Anträge"
                )
            )
        } catch (e: Exception) {
            logger.error("TrackScreenView: ${e.message}")
        }
    }
}
