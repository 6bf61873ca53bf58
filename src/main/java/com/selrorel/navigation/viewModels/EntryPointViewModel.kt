/*
 * Runs the app's start-up sequence and turns each outcome into either a dialog in UI state or a
 * one-off navigation event. The checks run in a fixed chain: storage migration and data store
 * creation, internet access, service registry sync, section lock, pending crash report, then
 * terms-of-use consent. A step that stops to ask the user puts its dialog in uiState and hides the
 * splash screen. The matching click handler later resumes the chain at the right step. Only
 * checkTermsOfUse ends the chain, by sending a navigation event through the channel.
 */
package com.selrorel.navigation.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.event.ApplicationEventBus
import com.selrorel.common.core.event.NavigationEvent
import com.selrorel.common.core.util.networkConnectivity.NetworkConnectivityService
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.datalocal.dataStore.AppDataStore
import com.selrorel.common.datalocal.dataStore.EncryptedSharedPreferencesMigrator
import com.selrorel.common.datalocal.services.ServiceRegistry
import com.selrorel.common.logging.Logger
import com.selrorel.core.logging.SentryWrapper
import com.selrorel.core.sectionLock.GetSectionLockResultUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.protocol.SentryId
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injects the dependencies, and the start-up chain begins as soon as the instance is created.
 */
@HiltViewModel
class EntryPointViewModel @Inject constructor(
    private val appDataStore: AppDataStore,
    private val sentryWrapper: SentryWrapper,
    private val networkConnectivityService: NetworkConnectivityService,
        private val logger: Logger,
        private val sharedPreferencesMigrator: EncryptedSharedPreferencesMigrator,
        private val getSectionLockResultUseCase: GetSectionLockResultUseCase,
private val isLegalConsentNeededUseCase: IsLegalConsentNeededUseCase,
    private val serviceRegistry: ServiceRegistry,
        private val applicationEventBus: ApplicationEventBus,
) : ViewModel() {

    /**
     * Holds at most one dialog at a time, and a null entryPointDialog means no dialog is shown.
     */
    private val _uiState = MutableStateFlow(EntryPointState())
    val uiState: StateFlow<EntryPointState> = _uiState.asStateFlow()

    /**
     * A default Channel has no buffer, so each send suspends until the screen collects it, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val _uiEvent = Channel<EntryPointUiEvent>()
    val uiEvent: Flow<EntryPointUiEvent> = _uiEvent.receiveAsFlow()

    init {
        logger.withContext(this::class)
        // Both calls run in the same coroutine, so the internet check starts only after migration
        // and data store creation have finished.
        viewModelScope.launch {
            handleAppStorage()
            checkInternetAccess()
        }
    }

    fun retrySectionLock() {
        viewModelScope.launch {
            // The loading flag is set only when the section lock dialog is the one showing;
            // otherwise the state is left as is.
            val sectionLockDialog = _uiState.value.entryPointDialog
            if (sectionLockDialog is EntryPointDialog.SectionLockDialog) {
                _uiState.update {
                    it.copy(
                        entryPointDialog = sectionLockDialog.copy(isLoading = true),
                    )
                }
            }

            // A retry restarts from the internet check, so the service registry is synced again
            // before the lock is read again.
            checkInternetAccess()
        }
    }

    fun onRetryInternetAccessClick() {
        viewModelScope.launch {
            _uiState.update {
                // Shows a loading dialog during the retry; checkInternetAccess then either
                // replaces it with a non-loading dialog or moves on.
                it.copy(entryPointDialog = EntryPointDialog.NoInternetAccessDialog(isLoading = true))
            }

            checkInternetAccess()
        }
    }

    fun onSectionLockCancelClick() {
        viewModelScope.launch {
            // Skip the section lock and continue with the crash check
            checkCrash()
        }
    }

    fun onOpenAppStoreClick() {
        viewModelScope.launch {
            _uiEvent.send(EntryPointUiEvent.NavigateToAppStore)
        }
    }

    fun onDoNotSendCrashReportPressed() {
        viewModelScope.launch {
            // Clearing the crash flag here keeps the crash dialog from coming back on the next
            // start.
            appDataStore.setAppCrashed(false)
            _uiState.update { it.copy(entryPointDialog = null) }
            checkTermsOfUse()
        }
    }

    fun sendCrashReport() {
        // The state is updated before the coroutine is launched, so the loading dialog shows at
        // once, before the upload suspends.
        _uiState.update { it.copy(entryPointDialog = EntryPointDialog.CrashSendDialog(isLoading = true)) }
        viewModelScope.launch {
                    val sentryEventId = sentryWrapper.sendLogFiles(true)
                    // Logs are deleted only when the upload returns a real event id. An empty id
                    // keeps them on disk, but the crash flag is cleared either way.
                    if (sentryEventId != SentryId.EMPTY_ID) {
                        logger.deleteAllLogFiles()
                    }
                appDataStore.setAppCrashed(false)
                _uiState.update { it.copy(entryPointDialog = EntryPointDialog.CrashSuccessDialog) }
        }
    }

    fun onErrorDialogClose() {
        viewModelScope.launch {
            _uiState.update { it.copy(entryPointDialog = null) }
            // The error dialog has no retry, so closing it asks the screen to leave.
            _uiEvent.send(EntryPointUiEvent.NavigateBack)
        }
    }

    fun sendCrashSuccessDialogOkClick() {
        viewModelScope.launch {
            _uiState.update { it.copy(entryPointDialog = null) }
            // After the success dialog the chain skips straight to consent, because crash handling
            // is done.
            checkTermsOfUse()
        }
    }

    /**
     * Checks if the given device has access to the internet. If not show dialog to the user an try
     * again
     * If yes, get data tree from CMS
     */
    private suspend fun checkInternetAccess() {
        Timber.d("2. Check internet access")
        if (!networkConnectivityService.hasInternetAccess()) {
            Timber.d(" show dialog no internet access")
            // The splash screen is hidden before the dialog is set, so the splash screen does not
            // cover the dialog.
            applicationEventBus.sendEvent(NavigationEvent.HideSplashScreen)
            _uiState.update {
                it.copy(entryPointDialog = EntryPointDialog.NoInternetAccessDialog(isLoading = false))
            }
            return
        }

        Timber.d("   Has internet access")
        val isFormNodeDataTreeSuccessful = syncServiceRegistry()
        // On failure, syncServiceRegistry has already shown the error dialog, so the chain just
        // stops here.
        if (!isFormNodeDataTreeSuccessful) return

        // check if section lock is active
        checkSectionLock()
    }

        private suspend fun checkSectionLock() {
            Timber.d("4. Check section lock")
            val sectionLockResult = getSectionLockResultUseCase("meinebig")

            // A null result means no lock applies, and the chain goes on to the crash check.
            if (sectionLockResult == null) {
                Timber.d("   No section lock")
                checkCrash()
            } else {
                Timber.d("   Show section lock dialog")
                applicationEventBus.sendEvent(NavigationEvent.HideSplashScreen)
                _uiState.update {
                    it.copy(
                        entryPointDialog = EntryPointDialog.SectionLockDialog(
                            sectionLockResult = sectionLockResult
                        )
                    )
                }
            }
    }


    /**
     * checks if the application has crashed in the last session, so a crash report can be sent to
     * Sentry on the next app start
     */
    private suspend fun checkCrash() {
        Timber.d("5. Check if an crash log needs to be sent.")
        // Comparing with true treats a null value the same as false.
        val isAppCrashed = appDataStore.isAppCrashed() == true
        if (isAppCrashed) {
            Timber.d("   Show send crash log dialog.")
            applicationEventBus.sendEvent(NavigationEvent.HideSplashScreen)
            _uiState.update {
                it.copy(
                    entryPointDialog = EntryPointDialog.CrashSendDialog()
                )
            }
        } else {
            Timber.d("   No crash log needs to be sent.")
            // Clears any leftover dialog, such as a section lock the user cancelled, before moving
            // on.
            _uiState.update { it.copy(entryPointDialog = null) }
            checkTermsOfUse()
        }
    }

    private suspend fun checkTermsOfUse() {
        Timber.d("6. Check if Terms of use consent screen needed")
        val showConsentScreen = isLegalConsentNeededUseCase()
        // Sent on both branches because this is the last step, and the next screen must be
        // visible.
        applicationEventBus.sendEvent(NavigationEvent.HideSplashScreen)
        if (showConsentScreen) {
            Timber.d("   Show Terms of use consent screen")
            // Suspends until the screen collects the event, because the channel has no buffer.
            _uiEvent.send(EntryPointUiEvent.NavigateToLegalConsentScreen)
        } else {
            Timber.d("   No Terms of use consent needed")
            _uiEvent.send(EntryPointUiEvent.NavigateToWelcomeScreen)
        }
    }

    private suspend fun handleAppStorage() {
        performStorageMigration()

        // Runs even when the migration failed or threw, because performStorageMigration catches
        // its own errors.
        appDataStore.createAppDataStoreIfNotExists()
    }

    private suspend fun performStorageMigration() {
        try {
            Timber.d("1. Perform app storage migration")
            // 1. Check if migration is needed
            val isMigrationNeeded = appDataStore.isSharedPreferencesMigrationNeeded()
            // When no migration is needed, nothing goes to the logger, and control returns
            // straight to data store creation.
            if (!isMigrationNeeded) {
                Timber.d("   Migration not needed or already completed")
                return
            }

            Timber.d("   Migration needed, starting")
            logger.info("SharedPreferences migration needed, starting")

            // 2. Migrate
            val migrationSuccess = sharedPreferencesMigrator.migrate()

            if (migrationSuccess) {
                Timber.d("   Migration successful")
                // 3. Update flag to prevent future migrations
                appDataStore.setSharedPreferencesMigrationNeeded(false)
            } else {
                // The needed flag is not cleared here, so a later check can report the migration
                // as needed again.
                logger.error("SharedPreferences migration failed. Check previous logs for details.")
            }
        } catch (e: Exception) {
            // Any exception from the check or from the migrator is logged and swallowed, so
            // start-up continues.
            logger.error("An error occurred during the SharedPreferences migration check or process.", e)
        }
    }

    /**
     * Get the form nodes from CMS via the service registry. If it fails, show an error dialog.
     */
    private suspend fun syncServiceRegistry(): Boolean {
        Timber.d("3. Get form nodes from CMS")
        // Both branches must yield a Boolean. The failure's details are dropped, and the dialog
        // gets a fixed message.
        return when (serviceRegistry.initialize()) {
            is ResultWrapper.Failure -> {
                applicationEventBus.sendEvent(NavigationEvent.HideSplashScreen)
                _uiState.update {
                    it.copy(entryPointDialog = EntryPointDialog.ErrorDialog("Fehler"))
                }
                false
            }

            is ResultWrapper.Success -> {
                Timber.d("   Get form nodes from CMS successfully")
                true
            }
        }
    }

}
