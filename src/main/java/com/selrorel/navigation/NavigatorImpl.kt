/*
 * Implements the Navigator on top of a NavHostController, which the composition supplies through
 * initNavigator along with the current back stack entry. Every navigation call needs that
 * controller to be set first, and the current route is derived from the stored entry. One tracked
 * coroutine job runs in a main-thread scope; launching a new one cancels the previous, and
 * navigation calls can cancel it on request. Result values and the reload flag are written to the
 * previous entry's saved state before popping, so the screen returned to can read them.
 */
package com.selrorel.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.datalocal.services.ServiceRegistry
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationApplications
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.navigation.routes.features.NavigationWebForm
import com.selrorel.common.navigation.utils.NavigationMapper
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class NavigatorImpl @Inject constructor(
    private val serviceRegistry: ServiceRegistry,
    private val logger: Logger,
) : Navigator {

    /**
     * Set only by initNavigator; any navigation call made before that throws because the property
     * is still uninitialised.
     */
    private lateinit var navController: NavHostController
    private var navBackStackEntry: NavBackStackEntry? = null

    override var topBarNavigationAction: (() -> Unit)? = null

    val mapper = NavigationMapper()

    /**
     * Starts as an empty Job so cancel and isActive are safe to call before anything has been
     * launched.
     */
    private var navigatorJob: Job = Job()
    /**
     * The SupervisorJob keeps a failing child from cancelling the scope, so later launches still
     * work.
     */
    private val navigatorScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun initNavigator(navController: NavHostController, navBackStackEntry: NavBackStackEntry?) {
        this.navController = navController
        this.navBackStackEntry = navBackStackEntry
    }

    /**
     * Launches a new child [Job] in [navigatorScope]. Upon invocation, cancels the last job which was previously launched.
     */
    override fun launchCancelledByNavigation(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job {
        // The previous job is cancelled before the new launch, so at most one job launched here
        // runs at a time.
        navigatorJob.cancel()
        navigatorJob = navigatorScope.launch(context, block = block)
        return navigatorJob
    }

    override fun navigateAndPopUpToRoute(
        navigationTarget: NavigationTarget,
        popUpRoute: NavigationTarget,
        inclusiveRoute: Boolean,
        cancelNavigatorJob: Boolean,
    ) {
        handleNavigatorJobCancellation(cancelNavigatorJob)
        // If inclusive is true, popUpRoute itself is removed too, so the new target replaces it.
        navController.navigate(navigationTarget) {
            popUpTo(popUpRoute) { inclusive = inclusiveRoute }
        }
    }

    override fun navigateAndPopUpToStartDestination(
        navigationTarget: NavigationTarget,
        cancelNavigatorJob: Boolean,
    ) {
        handleNavigatorJobCancellation(cancelNavigatorJob)
        navController.navigate(navigationTarget) {
            // Pop up to the start destination of the graph
            popUpTo(navController.graph.findStartDestination().id) { saveState = false }
            // Avoid multiple copies of the same destination when re-selecting the same item
            launchSingleTop = true
            // Restore state when re-selecting a previously selected item
            restoreState = true
        }
    }

    override fun navigateWebFormAndPopUpToRoute(serviceKey: String, checkServiceKey: Boolean, cancelNavigatorJob: Boolean) {
        // A lookup whose returned key differs from the requested one counts as not found; for
        // example, asking for "a" and getting a service keyed "b" logs an error and does not
        // navigate.
        if (checkServiceKey && serviceRegistry.getService(serviceKey).key != serviceKey) {
            logger.error("Service $serviceKey was not found.")
            return
        }
        navigateAndPopUpToRoute(navigationTarget = NavigationWebForm.WebForm(serviceKey), cancelNavigatorJob = cancelNavigatorJob)
    }

    override fun navigateWebFormNoUrlLoadAndPopUpToRoute(serviceKey: String) {
        // Pops up to and including the WebForm entry for this key, so the no-load variant replaces
        // it rather than stacking on top.
        navigateAndPopUpToRoute(navigationTarget = NavigationWebForm.WebForm(serviceKey, false), popUpRoute = NavigationWebForm.WebForm(serviceKey), inclusiveRoute = true)
    }

    override fun navigateServicesAndPopUpToRoute(serviceKey: String) {
        navigateAndPopUpToRoute(navigationTarget = NavigationApplications.Services(serviceKey))
    }

    override fun navigateUp(cancelNavigatorJob: Boolean) {
        handleNavigatorJobCancellation(cancelNavigatorJob)
        navController.navigateUp()
    }

    override fun popBackStack(navigationTarget: NavigationTarget, inclusive: Boolean) {
        navController.popBackStack(route = navigationTarget, inclusive = inclusive)
    }

    override fun popBackStack() {
        navController.popBackStack()
    }

    /**
     * If no back stack entry has been supplied yet, this falls back to the welcome screen target.
     */
    override val currentRoute: NavigationTarget get() =
        navBackStackEntry
            ?.let(mapper::toTarget)
            ?: NavigationBitIam.BitIamWelcomeScreen()

    override fun navigateUpAndSetReloadFlag() {
        // The flag is written before navigating up so the screen being returned to finds "reload"
        // set to true in its saved state.
        navController.previousBackStackEntry?.savedStateHandle?.set("reload", true)
        navigateUp()
    }

    override fun navigateToWelcomeScreenAndClearBackStack(isLogout: Boolean) {
        navController.navigate(NavigationBitIam.BitIamWelcomeScreen(isLogout = isLogout)) {
            // launchSingleTop avoids stacking a second welcome screen on top of an existing one.
            popUpTo(0) { inclusive = true }
            launchSingleTop = true
        }
    }

    override fun navigateToAuthenticateWithAppCode(popOnSuccess: Boolean) {
        navController.navigate(NavigationBitIam.BitIam2FALoginScreen(popOnSuccess))
    }

    override fun <T : Any> popBackStackWithPreviousBackStackEntryResult(resultKey: String, value: T) {
        // The result is set before popping for the same reason as the reload flag; if there is no
        // previous entry, the value is dropped and the pop still happens.
        navController.previousBackStackEntry?.savedStateHandle?.set(resultKey, value)
        navController.popBackStack()
    }

    private fun handleNavigatorJobCancellation(cancelNavigatorJob: Boolean) {
        // The job is cancelled only when the caller asks for it and it is still running.
        if (navigatorJob.isActive && cancelNavigatorJob) {
            navigatorJob.cancel()
        }
    }
}
