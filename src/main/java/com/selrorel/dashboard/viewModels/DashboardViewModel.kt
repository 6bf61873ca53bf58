/*
 * Drives the dashboard screen. On creation it builds the greeting from the stored first name, asks
 * the event bus for pending-approval and legal-consent checks, then loads the profile to correct
 * the greeting or raise an error dialog. The screen reads uiState, registers lifecycleObserver so
 * each ON_START refreshes the inbox unread count, and collects uiEvent for app or store
 * navigation. Tile taps go through checkSectionBeforeNavigation, which either navigates through
 * dashboardNavigationRoot or stores a section-lock dialog; createSectionLockDialog later adds that
 * dialog's button action and tracking data.
 */
package com.selrorel.dashboard.viewModels

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.event.ApplicationEventBus
import com.selrorel.common.core.event.NavigationEvent
import com.selrorel.common.core.event.SessionEvent
import com.selrorel.common.core.event.TermsOfUseEvent
import com.selrorel.common.core.util.constants.ServiceKey
import com.selrorel.common.core.util.isAppInstalled
import com.selrorel.common.datalocal.dataStore.AppDataStore
import com.selrorel.common.datalocal.dataStore.UserDataStore
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationBigtionaer
import com.selrorel.common.navigation.routes.features.NavigationDashboard
import com.selrorel.common.navigation.routes.features.NavigationInbox
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.navigation.routes.features.NavigationSickNote
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.core.sectionLock.SectionLockManager
import com.selrorel.feature.inbox.domain.repository.InboxRepository
import com.selrorel.feature.inbox.domain.usecase.GetInboxUnreadCountUseCase
import com.selrorel.feature.profile.domain.repository.ProfileRepository
import com.selrorel.navigation.viewModels.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * These name lengths decide the greeting layout in getWelcomeText: names of up to 8 characters
 * share the greeting line, and names of 9 to 11 characters move to a second line.
 */
private const val MAX_LENGTH_FOR_FIRST_LINE = 8
private const val MAX_LENGTH_FOR_SECOND_LINE = 11
private const val EPA_APP_ID = "com.teltalio.epa.selroRelGesund"

@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val sectionLockManager: SectionLockManager,
    private val profileRepository: ProfileRepository,
    private val inboxRepository: InboxRepository,
    private val getInboxUnreadCountUseCase: GetInboxUnreadCountUseCase,
    private val userDataStore: UserDataStore,
    private val appDataStore: AppDataStore,
    private val logger: Logger,
    private val trackingManager: TrackingManager,
    private val applicationEventBus: ApplicationEventBus,
    navigator: Navigator,
) : NavigationViewModel(navigator) {
    /**
     * Every change replaces the state with a new copy instead of mutating it in place, so Compose
     * state notices the new value.
     */
    var uiState by mutableStateOf(DashboardState())
        private set

    /**
     * Set by checkSectionBeforeNavigation and read by createSectionLockDialog, which expects it to
     * be non-null.
     */
    var sectionLockDialog: DialogData? = null

    /**
     * The default Channel capacity is rendezvous, so each send suspends until the screen's
     * collector takes the event, and receiveAsFlow hands each event to only one collector.
     */
    private val _uiEvent = Channel<DashboardUiEvent>()
    val uiEvent: Flow<DashboardUiEvent> = _uiEvent.receiveAsFlow()

    /**
     * Takes effect only once the screen adds it to a lifecycle; every ON_START requests the unread
     * count again, so returning to the dashboard reloads the number.
     */
    val lifecycleObserver =
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    updateInboxUnreadCount()
                }
                Lifecycle.Event.ON_STOP -> {
                    logger.info("----- Leaving screen -----")
                }
                else -> {}
            }
        }

    init {
        viewModelScope.launch {
            logger.withContext(this@DashboardViewModel::class)
            logger.info("----- Entering screen -----")

            // A missing name becomes an empty string, which getWelcomeText turns into just "!".
            val firstName = userDataStore.getFirstName() ?: ""
            uiState = uiState.copy(welcomeText = getWelcomeText(firstName))

            // Both bus events are sent before the profile request, so their checks do not wait for
            // the network call.
            applicationEventBus.sendEvent(NavigationEvent.CheckForPendingApprovals)
            applicationEventBus.sendEvent(TermsOfUseEvent.CheckForSendLegalConsents)
            // The stored name is passed in so that the profile step rewrites the greeting and the
            // store only when the server's first name differs.
            updateProfileNameAndCheckPasswordExpired(firstName)
        }
    }

    // Short names stay on the greeting line, longer ones move to a new line, very long ones are left out.
    private fun getWelcomeText(firstName: String?) =
        firstName?.let {
            // Worked cases: a 4-character name gives a space, the name and "!"; a 10-character
            // name gives a line break, the name and "!"; an empty name or a 12-character name
            // gives only "!".
            when (it.length) {
                in 1..MAX_LENGTH_FOR_FIRST_LINE -> " $firstName!"
                in MAX_LENGTH_FOR_FIRST_LINE + 1..MAX_LENGTH_FOR_SECOND_LINE -> "\n$firstName!"
                else -> "!"
            }
        } ?: "!"

    /**
     * Example: a stored "" and a profile whose first name is null differ, so the greeting becomes
     * "!" but nothing is written to the store. A failed request or a missing name object shows the
     * error dialog instead.
     */
    private suspend fun updateProfileNameAndCheckPasswordExpired(insurantName: String) {
        val profile = profileRepository.getProfile().getOrNull()
        if (profile?.name == null) {
            setShowProfileErrorDialog(true)
        } else if (insurantName != profile.name.firstName) {
            uiState = uiState.copy(welcomeText = getWelcomeText(profile.name.firstName))
            val firstName = profile.name.firstName
            if (firstName != null) {
                userDataStore.setFirstName(firstName)
            }
        }
    }

    private fun setShowProfileErrorDialog(newShowProfileErrorDialogState: Boolean) {
        // The flag is set on a fresh copy. Mutating the current instance would leave the state
        // holder with the same object, and the screen would not update.
        uiState =
            uiState.copy().also {
                it.showProfileErrorDialog = newShowProfileErrorDialogState
            }
    }

    /**
     * Hides the error dialog first, then asks for a forced logout through the event bus.
     */
    fun noProfileErrorDialogButtonAction() {
        setShowProfileErrorDialog(false)
        viewModelScope.launch {
            applicationEventBus.sendEvent(SessionEvent.ForceLogout)
        }
    }

    private fun updateInboxUnreadCount() {
        viewModelScope.launch {
            val result = getInboxUnreadCountUseCase()
            // On failure the previous count stays in uiState and the repository's unread-count
            // cache is invalidated.
            if (result.isFailure) {
                val error = result.failureOrNull()
                logger.error("Failed to load inbox message count: Backend request failed. $error")
                inboxRepository.invalidateUnreadDocumentCountApiDtoCache()
            } else {
                // A successful result with no body counts as zero unread.
                val unreadCount = result.getOrNull()?.unreadCount ?: 0
                uiState = uiState.copy(inboxUnreadCount = unreadCount)
            }
        }
    }

    /**
     * Runs in a navigator-managed job on the main dispatcher. After the lock lookup suspends,
     * ensureActive stops the job if a navigation cancelled it, so no stale dialog is shown and no
     * stale navigation is made.
     */
    fun checkSectionBeforeNavigation(section: String) {
        navigator.launchCancelledByNavigation(
            CoroutineName("dashboardSectionLockCheckedNavJob") + Dispatchers.Main,
        ) {
            val dialogData = sectionLockManager.createSectionLockDialog(section)
            ensureActive()
            sectionLockDialog = dialogData
            // A non-null dialog means the section is locked: the dialog is stored and shown, and
            // navigation waits for the dialog's button. Otherwise navigation happens right away.
            setShowSectionLockDialog(dialogData != null)
            if (sectionLockDialog == null) {
                // Passes false here, while the dialog-button path in createSectionLockDialog uses
                // the default of true.
                dashboardNavigationRoot(section, cancelNavigatorJob = false)
            }
        }
    }

    fun trackScreenView() {
        // Tracking failures are logged and swallowed, so they never reach the screen.
        try {
            val event =
                TrackingHelper.createScreenViewEvent(
                    viewSource = "native",
                    viewType = "screen",
                    screenName = "Dashboard",
                    screenCat1 = "Dashboard",
                )
            trackingManager.trackEvent("page.display", event)
        } catch (e: Exception) {
            logger.error("TrackScreenView: ${e.message}")
        }
    }

    /**
     * Opens a fixed web page in whatever app handles ACTION_VIEW for it; it needs a context that
     * can start an activity.
     */
    fun openBIGPageInBrowser(activityContext: Context) {
        val launchBrowser = Intent(Intent.ACTION_VIEW)
        launchBrowser.data =
            Uri.parse("https://www.test.health-insurer.example")
        activityContext.startActivity(launchBrowser, null)
    }

    private suspend fun dashboardNavigationRoot(
        section: String,
        cancelNavigatorJob: Boolean = true,
    ) {
        // Maps the section keys the screen sends to their destinations; an unknown key only logs
        // an error and navigates nowhere.
        when (section) {
            "inquiries" ->
                navigateTo(NavigationDashboard.Inquiries)
            "bigtionaer" -> {
                // The onboarding is shown until appDataStore records it as displayed. After that
                // the module opens with the back stack popped to the start destination.
                if (!appDataStore.isBigtionaerOnBoardingDisplayed()) {
                    navigateTo(NavigationBigtionaer.BigtionaerOnboarding)
                } else {
                    navigator.navigateAndPopUpToStartDestination(
                        navigationTarget = NavigationModules.BigtionaerModule,
                        cancelNavigatorJob = cancelNavigatorJob,
                    )
                }
            }
            "pzr" ->
                navigator.navigateWebFormAndPopUpToRoute(
                    serviceKey = ServiceKey.Pzr.keyValue,
                    cancelNavigatorJob = cancelNavigatorJob,
                )
            "osteo" ->
                navigator.navigateWebFormAndPopUpToRoute(
                    serviceKey = ServiceKey.Osteopathie.keyValue,
                    cancelNavigatorJob = cancelNavigatorJob,
                )
            "meine_krankmeldungen" ->
                navigateTo(NavigationSickNote.SickNote)
            "mailbox" -> {
                // Invalidates the cached unread count before the inbox opens.
                inboxRepository.invalidateUnreadDocumentCountApiDtoCache()
                navigateTo(NavigationInbox.Inbox)
            }
            else -> logger.error("Unknown section: $section")
        }
    }

    fun setReloadScreenState(newReloadScreenState: Boolean) {
        // Uses the same copy-then-set pattern as setShowProfileErrorDialog, so the change reaches
        // Compose.
        uiState =
            uiState.copy().also {
                it.reloadScreen = newReloadScreenState
            }
    }

    /**
     * Valid only after checkSectionBeforeNavigation has stored a dialog and the lock manager holds
     * a final result; if either is null, the !! throws a NullPointerException.
     */
    fun createSectionLockDialog(): DialogData {
        val dialog = sectionLockDialog!!
        val result = sectionLockManager.finalSectionLockResult!!
        // The button always hides the dialog, and it navigates on only when the section is not
        // closed but is flagged notify.
        dialog.primaryButtonAction = {
            setShowSectionLockDialog(false)
            viewModelScope.launch {
                if (!result.closed && result.notify) {
                    dashboardNavigationRoot(result.section)
                }
            }
        }
        // closed wins over notify. With neither flag set, the type is empty and the screen name
        // ends after the last dash, as in "Maintenance - pzr - ".
        val type =
            when {
                result.closed -> "close"
                result.notify -> "notify"
                else -> ""
            }
        dialog.trackingData =
            TrackingHelper.createScreenViewEvent(
                viewSource = "native",
                viewType = "pop-up",
                screenName = "Maintenance - ${result.section} - $type",
                screenCat1 = "Sonstiges",
                screenCat2 = "",
            )
        dialog.testTag = "Dashboard-SectionLock"
        return dialog
    }

    fun setShowSectionLockDialog(newShowSectionLockDialogState: Boolean) {
        uiState =
            uiState.copy().also {
                it.showSectionLockDialog = newShowSectionLockDialogState
            }
    }

    /**
     * Checks installation on the given context and emits the matching event; the send suspends
     * until the screen collects it.
     */
    fun onEpaTileClicked(context: Context) {
        viewModelScope.launch {
            val packageName = "com.teltalio.epa.selroRelGesund"
            if (context.isAppInstalled(packageName)) {
                _uiEvent.send(DashboardUiEvent.NavigateToApp(packageName))
            } else {
                _uiEvent.send(DashboardUiEvent.NavigateToPlayStore(packageName))
            }
        }
    }
}
