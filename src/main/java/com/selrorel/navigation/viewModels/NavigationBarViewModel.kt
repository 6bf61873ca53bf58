/*
 * Handles navigation-bar selections. The bigtionaer module is gated behind a section-lock check
 * and then its onboarding, while every other target navigates straight away. All navigation goes
 * through the Navigator inherited from NavigationViewModel.
 */
package com.selrorel.navigation.viewModels

import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.datalocal.dataStore.AppDataStore
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationBigtionaer
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.core.sectionLock.SectionLockManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive

@HiltViewModel
class NavigationBarViewModel @Inject constructor(
    private val sectionLockManager: SectionLockManager,
    private val appDataStore: AppDataStore,
    navigator: Navigator,
) : NavigationViewModel(navigator) {

    fun checkSectionBeforeNavigation(route: NavigationTarget) {
        when (route) {
            is NavigationModules.BigtionaerModule -> {
                // The check runs in a named coroutine on the main dispatcher, because both the
                // lock lookup and the data-store read suspend.
                navigator.launchCancelledByNavigation(
                    context = CoroutineName("navigationBarBigtionaerNavJob") + Dispatchers.Main
                ) {
                    val sectionLockData = sectionLockManager.createSectionLockDialog(
                        "bigtionaer"
                    )
                    // If the job was cancelled while the lock lookup was suspended, it stops here,
                    // so a stale result never triggers navigation.
                    ensureActive()

                    // A non-null lock result opens the lock dialog instead of the module.
                    if (sectionLockData != null) {
                        navigator.navigateAndPopUpToRoute(
                            route = NavigationModules.SectionLockDialogModule,
                        )
                    } else {
                        val isOnboardingDisplayed = appDataStore
                            .isBigtionaerOnBoardingDisplayed()
                        // The module opens directly only after its onboarding has been shown once;
                        // otherwise the onboarding screen is shown first.
                        if (isOnboardingDisplayed) {
                            navigator.navigateAndPopUpToStartDestination(route, false)
                        } else {
                            navigateTo(NavigationBigtionaer.BigtionaerOnboarding)
                        }
                    }
                }
            }

            else -> {
                // These routes skip the lock and onboarding checks and run synchronously, without
                // launching a coroutine.
                navigator.navigateAndPopUpToStartDestination(route)
            }
        }
    }

}
