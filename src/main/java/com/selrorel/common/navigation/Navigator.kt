/*
 * Declares the navigation contract shared by features. Callers navigate by NavigationTarget or
 * service key, pop the back stack, pass results back, and launch coroutines tied to navigation.
 * Only initNavigator takes a NavHostController, so an implementation that needs one receives it
 * there.
 */
package com.selrorel.common.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrorel.common.core.navigation.NavigationTarget
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

interface Navigator {

  /**
   * Has an empty default body, so implementations that need no controller can skip overriding it;
   * the back stack entry may be null.
   */
  fun initNavigator(navController: NavHostController, navBackStackEntry: NavBackStackEntry?) {}

  fun navigateUp(cancelNavigatorJob: Boolean = true)
  fun popBackStack()
  fun popBackStack(navigationTarget: NavigationTarget, inclusive: Boolean)
  /**
   * popUpTo defaults to the target being opened, so one argument is enough.
   */
  fun navigateAndPopUpToRoute(route: NavigationTarget, popUpTo: NavigationTarget = route, inclusive: Boolean = false, cancelNavigatorJob: Boolean = true)
  fun navigateServicesAndPopUpToRoute(serviceKey: String)
  fun navigateAndPopUpToStartDestination(navigationTarget: NavigationTarget, cancelNavigatorJob: Boolean = true)
    fun navigateWebFormNoUrlLoadAndPopUpToRoute(serviceKey: String)
  fun navigateWebFormAndPopUpToRoute(serviceKey: String, checkServiceKey: Boolean = true, cancelNavigatorJob: Boolean = true)
  fun navigateToWelcomeScreenAndClearBackStack(isLogout: Boolean = false)

  /**
   * By default, the block runs on the main dispatcher under the coroutine name navigatorJob, which
   * matches the wording of the cancelNavigatorJob flags.
   */
  fun launchCancelledByNavigation(context: CoroutineContext =  CoroutineName(name = "navigatorJob") + Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): Job

  val currentRoute: NavigationTarget

  var topBarNavigationAction: (() -> Unit)?
  fun navigateUpAndSetReloadFlag()
  fun navigateToAuthenticateWithAppCode(popOnSuccess: Boolean = false)
    /**
     * The T : Any bound keeps null out of the value passed back to the previous entry under
     * resultKey.
     */
    fun <T : Any> popBackStackWithPreviousBackStackEntryResult(resultKey: String, value: T)
}
