/*
 * Declares the dashboard feature's navigation targets and registers them with NavigationRegistry.
 * All three targets override the interface defaults to show the bottom bar and to report
 * NavigationBarItem.Dashboard.route as their bar icon.
 */
package com.selrorel.common.navigation.routes.features

import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.routes.NavigationBarItem
import com.selrorel.common.navigation.utils.NavigationRegistry
import kotlinx.serialization.Serializable

interface NavigationDashboard : NavigationTarget {

    /**
     * These are defaults for any implementer that does not override them; none of the three
     * objects here relies on them.
     */
    override val bottomBarIcon: NavigationTarget?
        get() = null

    override val hasBottomBar: Boolean
        get() = false

    @Serializable
    data object Dashboard : NavigationDashboard {
        override val hasBottomBar: Boolean
            get() = true
        override val bottomBarIcon: NavigationTarget
            get() = NavigationBarItem.Dashboard.route

    }

    @Serializable
    data object Inquiries : NavigationDashboard {
        override val hasBottomBar: Boolean
            get() = true
        override val bottomBarIcon: NavigationTarget
            get() = NavigationBarItem.Dashboard.route
    }

    @Serializable
    data object Contact : NavigationDashboard {
        override val hasBottomBar: Boolean
            get() = true
        override val bottomBarIcon: NavigationTarget
            get() = NavigationBarItem.Dashboard.route
    }

    companion object {
        /**
         * Every target is an argument-free object, so registerObject suffices and no factory is
         * added to factoriesById.
         */
        fun registerDashboardRoutes() {
            NavigationRegistry.registerObject(Dashboard)

            NavigationRegistry.registerObject(Inquiries)

            NavigationRegistry.registerObject(Contact)
        }
    }
}
