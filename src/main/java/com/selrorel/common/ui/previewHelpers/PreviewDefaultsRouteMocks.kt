/*
 * Fixed navigation data for previews: two NavigationTarget objects that both report a bottom bar,
 * and four NavigationBarItemInfo entries that each pair a NavigationMocks route with a drawable
 * and two string resources. All values are built once, when the object is first accessed.
 */
package com.selrorel.common.ui.previewHelpers

import com.selrorel.common.core.navigation.NavigationBarItemInfo
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.ui.R

object PreviewDefaultsRouteMocks {
    /**
     * bottomBarIcon holds a NavigationTarget, not a resource id; here it is DashboardModule, the
     * same value as the first item's route.
     */
    val routeDashboard: NavigationTarget = object : NavigationTarget {
        override val hasBottomBar: Boolean = true
        override val bottomBarIcon: NavigationTarget = NavigationMocks.DashboardModule
    }
    /**
     * Settings has no entry of its own in navBarItems; its bottomBarIcon is ProfileModule, the
     * route of the fourth item.
     */
    val routeSettings: NavigationTarget = object : NavigationTarget {
        override val hasBottomBar: Boolean = true
        override val bottomBarIcon: NavigationTarget = NavigationMocks.ProfileModule
    }

    val navBarItems: List<NavigationBarItemInfo> = listOf(
        // Dashboard
        object : NavigationBarItemInfo {
            override val route = NavigationMocks.DashboardModule
            override val icon: Int =
                R.drawable.big_icons_standort
            override val screenName: Int =
                R.string.BottomNavigation_DashboardTitle
            override val contentDescription =
                R.string.BottomNavigation_DashboardTitleDescription
        },
        // Bigtionaer
        object : NavigationBarItemInfo {
            override val route = NavigationMocks.BigtionaerModule
            override val icon: Int =
                R.drawable.big_icons_euro
            override val screenName: Int =
                R.string.BottomNavigation_BigtionaerTitle
            override val contentDescription =
                R.string.BottomNavigation_BigtionaerTitleDescription
        },
        // Applications
        object : NavigationBarItemInfo {
            // Services is the only route created with a constructor call; it runs once when this
            // list is built, so this item keeps that single instance.
            override val route = NavigationMocks.Services()
            override val icon: Int =
                R.drawable.big_icons_antrag
            override val screenName: Int =
                R.string.BottomNavigation_ApplicationsTitle
            override val contentDescription =
                R.string.BottomNavigation_ApplicationsTitleDescription
        },
        // Profile
        object : NavigationBarItemInfo {
            override val route = NavigationMocks.ProfileModule
            override val icon: Int =
                R.drawable.big_icons_benutzer_bottom
            override val screenName: Int =
                R.string.BottomNavigation_ProfileTitle
            override val contentDescription =
                R.string.BottomNavigation_ProfileTitleDescription
        },
    )
}
