/*
 * Backs a contact screen. On creation it logs entry and records a screen-view tracking event in a
 * coroutine. navigateToWebForm finds the contact-form service among the OTHER-type categories and
 * passes its key to the inherited web-form navigation. A failed or empty lookup is logged instead
 * of thrown. The lifecycle observer logs leaving the screen, but only once a caller attaches it to
 * a lifecycle.
 */
package com.selrorel.userSupport.viewModels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.model.formNodes.ApplicationType
import com.selrorel.common.core.util.constants.ServiceKey
import com.selrorel.common.datalocal.services.ServiceRegistry
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import com.selrorel.navigation.viewModels.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ContactViewModel @Inject constructor(
    private val serviceRegistry: ServiceRegistry,
    private val logger: Logger,
    private val trackingManager: TrackingManager,
    navigator: Navigator
) : NavigationViewModel(
    navigator = navigator
) {
    init {
        logger.withContext(this::class)
        logger.info("----- Entering screen -----")
        viewModelScope.launch {
            trackScreenView()
        }
    }

    fun navigateToWebForm() {
        viewModelScope.launch {
            try {
                // firstOrNull takes the first category whose key matches, so later duplicates are
                // ignored and an empty list gives null.
                val contactForm = serviceRegistry.getServiceCategories(ApplicationType.OTHER)
                    .firstOrNull { it.key == ServiceKey.ContactForms.keyValue }

                if (contactForm == null) {
                    logger.error("Service form_kontaktformular was not found.")
                } else {
                    navigateToWebForm(contactForm.key, false)
                }
            } catch (e: Exception) {
                // Any exception from the lookup or navigation is logged with its message and
                // swallowed, so the coroutine ends without navigating.
                logger.error(
                    "Could not find navigation command for adding messages. Other Services are: ContactForms /n error message: ${e.message}"
                )
            }
        }
    }

    internal fun topBarBackButtonAction() {
        navigator.navigateUp()
    }

    // Tracking
    fun trackScreenView() {
        // Failures while building or sending the event are only logged, so tracking errors never
        // escape init.
        try {
            val screenViewEvent = TrackingHelper.createScreenViewEvent(
                "native",
                "screen",
                "Insurance Contact",
                "Dashboard"
            )

            trackingManager.trackEvent("page.display", screenViewEvent)
        } catch (e: Exception) {
            logger.error("TrackScreenView: ${e.message}")
        }
    }

    /**
     * Only ON_STOP is handled; every other event is ignored.
     */
    val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP) {
            logger.info("----- Leaving screen -----")
        }
    }
}
