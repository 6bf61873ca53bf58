/*
 * Routes application-bus events to navigation actions and runs the account-deletion and
 * account-reset flows, each of which starts async cleanup and then navigates. The init block's
 * collector is the only writer of the splash flag. It also triggers the pending-approval check,
 * which can be called directly too. Events that are not NavigationEvents are ignored.
 */
package com.selrorel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.event.ApplicationEventBus
import com.selrorel.common.core.event.NavigationEvent
import com.selrorel.common.core.session.SessionManager
import com.selrorel.common.datalocal.dataStore.AppDataStore
import com.selrorel.common.datalocal.dataStore.UserDataStore
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.feature.bitIam.api.BitIamFeatureApi
import com.selrorel.feature.bitIam.api.model.PendingApprovalType
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * ViewModel for handling navigation events throughout the application.
 *
 * Collects NavigationEvents from the application event bus and provides
 * centralized navigation handling for them.
 *
 * Also manages splash screen visibility.
 */
@HiltViewModel
class NavigationEventViewModel @Inject constructor(
    private val navigator: Navigator,
    private val eventBus: ApplicationEventBus,
    private val bitIamFeatureApi: BitIamFeatureApi,
    private val userDataStore: UserDataStore,
    private val appDataStore: AppDataStore,
    private val sessionManager: SessionManager
) : ViewModel() {

    /**
     * Starts true and only ever changes to false, on HideSplashScreen. Nothing here sets it back
     * to true.
     */
    private var splashScreenVisible: Boolean = true

    init {
        // Collection lasts as long as viewModelScope, so events arrive only while this ViewModel
        // is alive.
        viewModelScope.launch {
            eventBus.applicationEvents.collect { event ->
                when (event) {
                    is NavigationEvent -> {
                        when (event) {
                            // The approval check launches its own coroutine, so the collector is
                            // not blocked while it runs.
                            NavigationEvent.CheckForPendingApprovals -> checkForPendingLoginApprovals()
                            NavigationEvent.HideSplashScreen -> splashScreenVisible = false
                        }
                    }

                    else -> { }
                }
            }
        }
    }

    fun checkForPendingLoginApprovals() {
        viewModelScope.launch {
            // Only EXTERNAL_APPROVAL navigates. NONE and ERROR are just logged, so the user stays
            // where they are.
            when (bitIamFeatureApi.checkForPendingLoginApprovals()) {
                PendingApprovalType.NONE -> { Timber.d("No pending approvals") }

                PendingApprovalType.EXTERNAL_APPROVAL -> {
                    navigator.navigateAndPopUpToRoute(
                        route = NavigationBitIam.BitIam2FaApprovalScreen,
                        inclusive = true
                    )
                }

                PendingApprovalType.ERROR -> { Timber.d("Error getting pending approvals") }
            }
        }
    }

    fun onDeleteAccountSuccessful() {
        viewModelScope.launch {
            // The remote logout has its own try, so local cleanup still runs if it throws; errors
            // are only logged.
            try {
                bitIamFeatureApi.logoutForUserSwitch()
            } catch (e: Exception) {
                Timber.e("Failure onDeleteAccountSuccessful(): $e")
            }
            // User data is cleared before app data, and the session logout comes last. If any step
            // throws, the steps after it are skipped.
            try {
                userDataStore.clearUserData()
                appDataStore.clearAppData()
                sessionManager.logout()
            } catch (e: Exception) {
                Timber.e("Failure onDeleteAccountSuccessful(): $e")
            }
        }
        // This runs right after the coroutine is launched, without waiting for it. Navigation to
        // the welcome screen can therefore happen before logout and cleanup finish.
        navigator.navigateToWelcomeScreenAndClearBackStack()
    }

    fun onAccountResetSuccessful() {
        viewModelScope.launch {
            // Both calls share one try, so if logout2Fa throws, the biometric flag is not reset.
            try {
                bitIamFeatureApi.logout2Fa()
                userDataStore.setBiometricSelectionDone(false)
            } catch (e: Exception) {
                Timber.e("Failure onAccountResetSuccessful(): $e")
            }
        }
        // Like the deletion flow, this navigates without waiting for the launched logout to
        // complete.
        navigator.navigateAndPopUpToStartDestination(
            NavigationModules.BitIamPresentationModule
        )
    }

    fun isSplashScreenVisible() = splashScreenVisible
}
