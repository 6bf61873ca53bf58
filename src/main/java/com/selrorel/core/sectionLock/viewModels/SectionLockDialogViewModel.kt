/*
 * Drives the section lock dialog screen. On creation it logs entry and sets a Compose-observable
 * flag so the dialog shows, and its lifecycle observer logs leaving on ON_STOP.
 * createSectionLockDialog reads the dialog data and lock result already held by
 * SectionLockManager, then adds a button action, test tag and screen-view tracking event. The
 * button hides the dialog and either navigates up or, for a notify-only lock, resets navigation to
 * the section's root.
 */
package com.selrorel.core.sectionLock.viewModels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.networking.model.sectionLock.SectionLockResult
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.core.sectionLock.SectionLockManager
import com.selrorel.navigation.viewModels.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SectionLockDialogViewModel @Inject constructor(
    private val sectionLockManager: SectionLockManager,
    private val logger: Logger,
    navigator: Navigator,
) : NavigationViewModel(navigator) {

    // region Properties
    private val uiStateHolder = mutableStateOf(SectionLockState())
    var uiState: SectionLockState
        get() = uiStateHolder.value
        private set(value) {
            uiStateHolder.value = value
        }
    // endregion

    // region Lifecycle
    val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                logger.info("----- Leaving screen -----")
            }

            else -> {
                // IGNORED
            }
        }
    }
    // endregion

    // region Methods
    init {
        logger.withContext(this::class)
        logger.info("----- Entering screen -----")

        setShowSectionLockDialog(true)
    }

    fun createSectionLockDialog(): DialogData {
        // Both values are force-unwrapped, so the manager must hold a dialog and a result before
        // this is called, or it throws.
        val dialogData = sectionLockManager.finalSectionLockDialog!!
        val sectionLockResult: SectionLockResult = sectionLockManager.finalSectionLockResult!!

        dialogData.primaryButtonAction = {
            setShowSectionLockDialog(false)
            if (sectionLockResult.closed || !sectionLockResult.notify) {
                navigateUp()
            } else {
                navigationRoot(sectionLockResult.section)
            }
        }
        dialogData.testTag = "SectionLockDialogScreen-SectionLock"
        // The status is "close" whenever closed is set, even if notify is also set. With neither
        // set it is empty, leaving a trailing "- " in the event title.
        val status = if (sectionLockResult.closed) {
            "close"
        } else if (sectionLockResult.notify) {
            "notify"
        } else {
            ""
        }
        dialogData.trackingData = TrackingHelper.createScreenViewEvent(
            "native",
            "pop-up",
            "Maintenance - ${sectionLockResult.section} - $status",
            "Sonstiges",
            ""
        )

        return dialogData
    }

    private fun navigationRoot(section: String) {
        // Only this section gets a root route; for any other section, navigation stays where it is
        // once the dialog hides.
        if (section == "bigtionaer") {
            navigator.navigateAndPopUpToStartDestination(NavigationModules.BigtionaerModule)
        }
    }
    // endregion

    // region Helper
    private fun setShowSectionLockDialog(newShowSectionLockDialogState: Boolean) {
        // The copy is changed and then reassigned so the state holder receives a new value;
        // mutating uiState in place would not notify Compose.
        val newState = uiState.copy().apply {
            showSectionLockDialog = newShowSectionLockDialogState
        }
        uiState = newState
    }
    // endregion
}
