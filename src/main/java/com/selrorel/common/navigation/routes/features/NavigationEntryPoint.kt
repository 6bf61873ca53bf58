/*
 * Defines the login entry destinations, neither of which shows a bottom bar. registerLoginRoutes
 * stores one factory per destination in the shared NavigationRegistry map, keyed by routeIdOf of
 * its class, so a back stack entry can be turned back into its destination object.
 */
package com.selrorel.common.navigation.routes.features

import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.utils.NavigationRegistry
import com.selrorel.common.navigation.utils.routeIdOf
import kotlinx.serialization.Serializable

sealed interface NavigationEntryPoint : NavigationTarget {
    override val hasBottomBar: Boolean get() = false
    override val bottomBarIcon: NavigationTarget? get() = null

    companion object {
        fun registerLoginRoutes() {
            // EntryPoint is an argument-free object, so its factory ignores the entry and returns
            // the singleton.
            NavigationRegistry.factoriesById[routeIdOf(EntryPoint::class)] =
                { _: NavBackStackEntry -> EntryPoint }
            // LegalConsent carries loginWithAnotherUser, so it is decoded from the entry's
            // arguments with toRoute. The constructor default is false.
            NavigationRegistry.factoriesById[routeIdOf(LegalConsent::class)] =
                { entry: NavBackStackEntry -> entry.toRoute<LegalConsent>() }
        }
    }

    @Serializable
    object EntryPoint: NavigationEntryPoint

    @Serializable
    data class LegalConsent(val loginWithAnotherUser: Boolean = false): NavigationEntryPoint
}
