/*
 * Turns session events from the application event bus into navigation, logout calls and state for
 * the session-expiry dialog. A collector started in init dispatches each SessionEvent. An
 * about-to-expire event shows the dialog and starts a one-second countdown job. Logout events
 * navigate to the welcome screen, hide the dialog, cancel that job and log out through the
 * invalidator and session manager. From the dialog the user logs out or re-authenticates by
 * biometry or app code, and the biometric callbacks finish that flow.
 */
package com.selrorel.session

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.event.ApplicationEventBus
import com.selrorel.common.core.event.SessionEvent
import com.selrorel.common.core.session.SessionManager
import com.selrorel.common.core.util.constants.SECOND_IN_MILLIS
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.feature.bitIam.api.BitIamFeatureApi
import com.selrorel.feature.bitIam.api.model.AuthenticationType
import com.selrorel.login.Invalidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

private const val SESSION_LOGOUT_TIMER_SECONDS = 60

@HiltViewModel
class SessionEventViewModel @Inject constructor(
    private val eventBus: ApplicationEventBus,
    private val bitIamFeatureApi: BitIamFeatureApi,
    private val navigator: Navigator,
    private val invalidator: Invalidator,
    private val sessionManager: SessionManager,
    private val logger: Logger,
) : ViewModel() {

    /**
     * Lets a later expiry event or a logout cancel the running countdown; it stays null until the
     * first expiry event.
     */
    var sessionLogoutTimerJob: Job? = null

    private val _uiState = MutableStateFlow(SessionEventUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Channel() with no arguments is a rendezvous channel, so send suspends until the UI takes the
     * event, and receiveAsFlow hands each event to only one collector.
     */
    private val _uiEvent = Channel<SessionUiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    init {
        logger.withContext(this::class)
        viewModelScope.launch {
            // The collection runs for the view model's whole lifetime in viewModelScope, and
            // events that are not SessionEvent are ignored.
            eventBus.applicationEvents.collect { event ->
                if (event is SessionEvent) {
                    when (event) {
                        is SessionEvent.RefreshAccessToken -> refreshAccessToken()
                        is SessionEvent.SessionAboutToExpire -> sessionAboutToExpire(event.secondsTillLogout)
                        is SessionEvent.Logout -> sessionLogout()
                        is SessionEvent.ForceLogout -> sessionLogout(isForce = true)
                        is SessionEvent.LogoutSwitchUser -> sessionLogoutAfterUserSwitch()
                    }
                }
            }
        }
    }

    private fun sessionLogout(isForce: Boolean = false) {
        // isLogout is true only for ForceLogout; plain logout, the logout button and a failed
        // refresh all pass false.
        navigator.navigateToWelcomeScreenAndClearBackStack(isLogout = isForce)
        _uiState.update { currentState ->
            currentState.copy(
                isSessionAboutToExpire = false
            )
        }
        // Without this cancel, the countdown would keep writing secondsTillLogout after the dialog
        // is hidden.
        sessionLogoutTimerJob?.cancel()
        invalidator.logout()
        sessionManager.logout()
    }

    /**
     * The user-switch path only runs the two logout calls and leaves navigation, dialog state and
     * the countdown untouched.
     */
    private fun sessionLogoutAfterUserSwitch() {
        invalidator.logout()
        sessionManager.logout()
    }

    fun refreshAccessTokenAndNavigateToDashboard() {
        viewModelScope.launch {
            when (val result = bitIamFeatureApi.refreshAccessToken()) {
                is ResultWrapper.Success -> {
                    navigator.navigateAndPopUpToStartDestination(NavigationModules.DashboardModule)
                }
                is ResultWrapper.Failure -> {
                    logger.error("Error after identification. Exchange Token failed.")
                    // A failed refresh ends in the full non-forced logout, including navigation to
                    // the welcome screen.
                    sessionLogout()
                }
            }
        }
    }

    private fun refreshAccessToken() {
        // It runs in its own coroutine, so the event collector is not suspended while the refresh
        // runs.
        viewModelScope.launch {
            bitIamFeatureApi.refreshAccessToken()
        }
    }

    private fun sessionAboutToExpire(secondsTillLogout: Int) {
        _uiState.update { currentState ->
            currentState.copy(
                isSessionAboutToExpire = true,
                secondsTillLogout = secondsTillLogout
            )
        }
        // A repeated expiry event replaces the old countdown rather than running two jobs that
        // both decrement the state.
        sessionLogoutTimerJob?.cancel()
        // Example with 3 seconds: the state then shows 2, 1 and 0 at one-second intervals, and the
        // job returns at 0. A value of 0 or less returns at once. Reaching 0 only ends the job and
        // triggers no logout from here.
        sessionLogoutTimerJob = viewModelScope.launch {
            // This reads back the value stored just above, which is the event's secondsTillLogout.
            var secondsTillLogout = uiState.value.secondsTillLogout
            if (secondsTillLogout <= 0) return@launch
            delay(SECOND_IN_MILLIS)
            while (true) {
                secondsTillLogout--
                _uiState.update { currentState ->
                    currentState.copy(
                        secondsTillLogout = secondsTillLogout,
                    )
                }
                if (secondsTillLogout <= 0) return@launch
                delay(SECOND_IN_MILLIS)
            }
        }
    }

    fun onStayAuthenticatedClick() {
        viewModelScope.launch {
            // isAuthenticating stays true while the authentication type is fetched, and for
            // biometry until the UI receives the prompt event.
            _uiState.update { currentState ->
                currentState.copy(isAuthenticating = true)
            }
            when (val result = bitIamFeatureApi.getAuthenticationType()) {
                is ResultWrapper.Success -> {
                    when (val authenticationType = result.value) {
                        is AuthenticationType.Biometry -> {
                            _uiEvent.send(
                                SessionUiEvent.ShowBiometricPopUp(lockedCipher = authenticationType.cipher)
                            )
                        }
                        is AuthenticationType.AppCode -> {
                            navigator.navigateToAuthenticateWithAppCode(popOnSuccess = true)
                        }
                    }
                }
                is ResultWrapper.Failure -> {
                    // The welcome-screen navigation here leaves the invalidator and session
                    // manager uncalled, unlike sessionLogout.
                    navigator.navigateToWelcomeScreenAndClearBackStack()
                }
            }
            // This runs after every branch and hides the dialog even when navigation left the
            // screen. The countdown job is not cancelled here.
            _uiState.update { currentState ->
                currentState.copy(isSessionAboutToExpire = false, isAuthenticating = false)
            }
        }
    }

    fun onLogoutClick() {
        sessionLogout()
    }

    // inviato all'uscita positiva dal biometric prompt
    fun onBiometricPromptSuccess(result: BiometricPrompt.AuthenticationResult) {
        viewModelScope.launch {
            // A missing crypto object or cipher falls back to app-code authentication, with
            // popOnSuccess set to true.
            val cipher = result.cryptoObject?.cipher
            if (cipher == null) {
                navigator.navigateToAuthenticateWithAppCode(true)
                return@launch
            }
            val authenticationResult = bitIamFeatureApi.authenticateWithBiometry(cipher)
            when (authenticationResult) {
                is ResultWrapper.Success -> {
                    Timber.d("BitIam Debugging: Login with Biometry successful")
                    _uiState.update { currentState ->
                        currentState.copy(
                            isSessionAboutToExpire = false,
                        )
                    }
                }

                is ResultWrapper.Failure -> {
                    // Both outcomes hide the dialog; only a failure also opens app-code
                    // authentication.
                    navigator.navigateToAuthenticateWithAppCode(true)
                    Timber.d("BitIam Debugging: Login with Biometry error")
                    _uiState.update { currentState ->
                        currentState.copy(
                            isSessionAboutToExpire = false,
                        )
                    }
                }
            }
        }
    }

    // invocato in caso di errore
    fun onBiometricPromptError(code: Int, msg: String) {
        Timber.d("BitIam Debugging: biometric prompt error $code - $msg")
        // Every prompt error code leads to app-code authentication, whatever message comes with
        // it.
        navigator.navigateToAuthenticateWithAppCode(true)
    }

    fun onBiometricPromptFailed() {
        // A failed attempt only logs and changes neither state nor navigation.
        Timber.d("BitIam Debugging: biometric prompt failed")
    }

}
