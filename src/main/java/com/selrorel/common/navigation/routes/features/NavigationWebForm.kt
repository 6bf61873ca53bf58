/*
 * Declares the web form destination, which hides the bottom bar, and registers a factory that
 * rebuilds a WebForm from a back stack entry through toRoute.
 */
package com.selrorel.common.navigation.routes.features

import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.utils.NavigationRegistry
import com.selrorel.common.navigation.utils.routeIdOf
import kotlinx.serialization.Serializable

interface NavigationWebForm : NavigationTarget {

    override val hasBottomBar: Boolean get() = false
    override val bottomBarIcon: NavigationTarget? get() = null

    @Serializable
    data class WebForm(
        val serviceKey: String,
        val loadUrl: Boolean = true
    ) : NavigationWebForm

    companion object {
        fun registerWebFormRoutes() {
            NavigationRegistry.factoriesById[routeIdOf(WebForm::class)] =
                { entry: NavBackStackEntry -> entry.toRoute<WebForm>() }
        }
    }
}
