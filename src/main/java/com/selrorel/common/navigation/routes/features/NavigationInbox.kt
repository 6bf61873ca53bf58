/*
 * Defines the inbox destinations, none with a bottom bar. registerInboxRoutes puts a factory for
 * each into the shared NavigationRegistry map, keyed by routeIdOf of its class.
 */
package com.selrorel.common.navigation.routes.features

import androidx.navigation.NavBackStackEntry
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.utils.NavigationRegistry
import com.selrorel.common.navigation.utils.routeIdOf
import kotlinx.serialization.Serializable

sealed interface NavigationInbox : NavigationTarget {
    override val hasBottomBar: Boolean get() = false
    override val bottomBarIcon: NavigationTarget? get() = null

    companion object {
        fun registerInboxRoutes() {
            // Both destinations are argument-free objects, so each factory ignores the entry and
            // returns the singleton. Calling this again overwrites the same keys.
            NavigationRegistry.factoriesById[routeIdOf(Inbox::class)] =
                { _: NavBackStackEntry -> Inbox }
            NavigationRegistry.factoriesById[routeIdOf(InboxSetting::class)] =
                { _: NavBackStackEntry -> InboxSetting }
        }
    }

    @Serializable
    object Inbox : NavigationInbox

    @Serializable
    object InboxSetting : NavigationInbox
}
