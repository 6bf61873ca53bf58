/*
 * Declares the applications feature's navigation targets and registers them with
 * NavigationRegistry. Targets default to a hidden bottom bar and no bar icon; only Applications
 * shows the bar.
 */
package com.selrorel.common.navigation.routes.features

import androidx.navigation.toRoute
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.utils.NavigationRegistry
import com.selrorel.common.navigation.utils.routeIdOf
import kotlinx.serialization.Serializable

interface NavigationApplications : NavigationTarget {

    override val bottomBarIcon: NavigationTarget?
        get() = null

    override val hasBottomBar: Boolean
        get() = false

    @Serializable
    data object Applications : NavigationApplications {

        override val hasBottomBar: Boolean
            get() = true

    }

    @Serializable
    data class Services(val serviceKey: String = "") : NavigationApplications

    companion object {
        /**
         * Applications is registered as its single object instance, while Services is stored in
         * factoriesById under routeIdOf its class, so a fresh instance is built for each back
         * stack entry.
         */
        fun registerApplicationsRoutes() {
            NavigationRegistry.registerObject(Applications)

            // Services carries an argument, so it is rebuilt from the back stack entry
            NavigationRegistry.factoriesById[routeIdOf(Services::class)] =
                { entry -> entry.toRoute<Services>() }
        }
    }
}
