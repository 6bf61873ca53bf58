/*
 * Backs the services list for one application type. It loads categories from the service registry,
 * sends a page-display event named after that type, and opens a service's web form. For a few form
 * keys, navigation first asks SectionLockManager for a lock dialog; if one comes back, it is
 * stored in uiState, and its primary button decides whether the form still opens. State lives in a
 * Compose snapshot holder and is replaced with a new ServicesState on every change.
 */
package com.selrorel.services.viewModels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.selrorel.common.core.model.formNodes.ApplicationType
import com.selrorel.common.datalocal.services.ServiceRegistry
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.core.sectionLock.SectionLockManager
import com.selrorel.navigation.viewModels.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive

@HiltViewModel
class ServicesViewModel @Inject constructor(
    private val logger: Logger,
    private val serviceRegistry: ServiceRegistry,
    private val trackingManager: TrackingManager,
    private val sectionLockManager: SectionLockManager,
    navigator: Navigator,
) : NavigationViewModel(navigator) {

    /**
     * Writes must assign a new ServicesState. Changing a var field of the current object would not
     * notify snapshot readers.
     */
    var uiState by mutableStateOf(ServicesState())
        private set

    init {
        logger.withContext(this::class)
        logger.info("----- Entering screen -----")
    }

    val lifecycleObserver: LifecycleEventObserver =
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                logger.info("----- Leaving screen -----")
            }
        }

    fun getServiceForApplication(applicationType: ApplicationType) {
        // The copy is changed instead of uiState itself, and the assignment below is what
        // publishes the change.
        val updatedState = uiState.copy()
        val categories = serviceRegistry.getServiceCategories(applicationType)
        // Categories with an empty title, text or key are dropped.
        categories.filter {
            it.title.isNotEmpty() && it.text.isNotEmpty() && it.key.isNotEmpty()
        }.let { updatedState.categories = it }
        uiState = updatedState
    }

    internal fun topBarBackButtonAction() {
        navigator.navigateAndPopUpToStartDestination(NavigationModules.ApplicationsModule)
    }

    fun trackScreenView(applicationType: ApplicationType) {
        try {
            // Application types outside these four get empty product and service names but are
            // still tracked.
            val productName = when (applicationType) {
                ApplicationType.REFUND -> "Refunds Overview"
                ApplicationType.BENEFIT -> "Services Overview"
                ApplicationType.CERTIFICATE -> "Certificates Overview"
                ApplicationType.EXPLANATION -> "Explanation Overview"
                else -> ""
            }

            val serviceName = when (applicationType) {
                ApplicationType.REFUND -> "Rechnungen"
                ApplicationType.BENEFIT -> "Leistungen"
                ApplicationType.CERTIFICATE -> "Bescheinigungen"
                ApplicationType.EXPLANATION -> "Erklärungen"
                else -> ""
            }

            trackingManager.trackEvent(
                "page.display",
                TrackingHelper.createScreenViewEvent(
                    "native",
                    "screen",
                    productName,
                    "Anträge",
                    serviceName
                )
            )
        } catch (e: Exception) {
            logger.error("TrackScreenView: ${e.message}")
        }
    }

    /**
     * Navigates to a web form after checking the respective section is not locked.
     * If there are any section lock infos to present, the returned dialog data is stored in the [uiState].
     * @param key Key of the respective web form.
     */
    fun checkSectionBeforeNavigation(key: String) {
        val section = getSectionOfKey(key)
        // Keys without a mapped section skip the lock check and navigate at once.
        if (section == null) {
            navigateToWebForm(key)
            return
        }
        // Runs on the main dispatcher, so the uiState write and the navigation happen on the main
        // thread.
        navigator.launchCancelledByNavigation(CoroutineName("servicesSectionLockCheckedNavJob") + Dispatchers.Main) {
            val sectionLockDialogData = sectionLockManager.createSectionLockDialog(section)
            // Throws CancellationException if the job was cancelled while the lock check was
            // suspended, so a stale result neither navigates nor shows a dialog.
            ensureActive()
            if (sectionLockDialogData == null) {
                navigateToWebForm(key)
            } else {
                uiState = uiState.copy(
                    sectionLockDialog = adaptSectionLockDialog(sectionLockDialogData, key)
                )
            }
        }
    }

    /**
     * Only these three form keys are subject to section locks; for example, form_pzr maps to pzr.
     */
    private fun getSectionOfKey(key: String): String? = when (key) {
        "form_arbeitsunfaehigkeit" -> "au"
        "form_ostepathie" -> "osteo"
        "form_pzr" -> "pzr"
        else -> null
    }

    private fun adaptSectionLockDialog(sectionLockDialogData: DialogData, key: String): DialogData {
        // The !! requires SectionLockManager to hold a final result whenever it has returned a
        // dialog; a null here throws NullPointerException.
        val finalSectionLockResult = sectionLockManager.finalSectionLockResult!!
        // The button first clears the dialog, then opens the form only for a notify result on a
        // section that is not closed. For a closed section it just dismisses.
        sectionLockDialogData.primaryButtonAction = {
            uiState = uiState.copy(sectionLockDialog = null) // Dismiss dialog
            if (!finalSectionLockResult.closed && finalSectionLockResult.notify) {
                navigateToWebForm(key)
            }
        }
        // closed is checked first and wins over notify; with neither set, the variation is empty.
        // For example, a closed result for section au is tracked as Maintenance - au - close.
        val variation = when {
            finalSectionLockResult.closed -> "close"
            finalSectionLockResult.notify -> "notify"
            else -> ""
        }
        sectionLockDialogData.trackingData = TrackingHelper.createScreenViewEvent(
            "native",
            "pop-up",
            "Maintenance - ${finalSectionLockResult.section} - $variation",
            "Sonstiges",
            ""
        )
        sectionLockDialogData.testTag = "Service-SectionLock"
        return sectionLockDialogData
    }
}
