/*
 * Exposes a Navigator to screens through a ViewModel: each method passes its arguments unchanged
 * to the injected navigator, so route building, back-stack popping and reload flags are handled by
 * Navigator. The class is open so other view models can inherit these calls.
 */
package com.selrorel.navigation.viewModels

import androidx.lifecycle.ViewModel
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.Navigator

@Deprecated("Legacy, Navigationslambdas erfolgen über Naviagtor in den NavGraphen")
open class NavigationViewModel(
    val navigator: Navigator,
) : ViewModel() {

    /**
     * Calls navigateAndPopUpToRoute rather than a plain navigate, so any back-stack popping that
     * method does applies to every navigateTo call.
     */
    fun navigateTo(route: NavigationTarget) {
        navigator.navigateAndPopUpToRoute(route)
    }

    fun navigateUp() {
        navigator.navigateUp()
    }

    fun navigateUpAndSetReloadFlag() {
        navigator.navigateUpAndSetReloadFlag()
    }

    /**
     * checkServiceKey defaults to true, so callers that pass only a key get the navigator's key
     * check.
     */
    fun navigateToWebForm(serviceKey: String, checkServiceKey: Boolean = true) {
        navigator.navigateWebFormAndPopUpToRoute(serviceKey, checkServiceKey)
    }

    fun navigateToWebFormNoUrlLoad(serviceKey: String) {
        navigator.navigateWebFormNoUrlLoadAndPopUpToRoute(serviceKey)
    }

    fun popBackStack(route: NavigationTarget, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

}
