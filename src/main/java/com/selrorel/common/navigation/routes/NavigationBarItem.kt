/*
 * Defines the four bottom navigation bar entries as a sealed set of singletons implementing
 * NavigationBarItemInfo. Each entry pairs a NavigationModules route with drawable and string
 * resource ids.
 */
package com.selrorel.common.navigation.routes

import androidx.compose.runtime.Stable
import com.selrorel.common.core.navigation.NavigationBarItemInfo
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.ui.R

/**
 * icon, screenName and contentDescription hold Android resource ids, not resolved values;
 * contentDescription defaults to null, though all four entries set it.
 */
@Stable
sealed class NavigationBarItem(
    override val route: NavigationTarget,
    override val icon: Int,
    override val screenName: Int,
    override val contentDescription: Int? = null
) : NavigationBarItemInfo {
    /**
     * As a data object, each entry gets a readable toString, and equality holds only against the
     * same object.
     */
    @Stable
    data object Dashboard :
        NavigationBarItem(
            route = NavigationModules.DashboardModule,
            icon = R.drawable.big_icons_standort,
            screenName = R.string.BottomNavigation_DashboardTitle,
            contentDescription = R.string.BottomNavigation_DashboardTitleDescription
        )

    /**
     * Named Services, yet its route and its title strings belong to the Applications module.
     */
    @Stable
    data object Services :
        NavigationBarItem(
            route = NavigationModules.ApplicationsModule,
            icon = R.drawable.big_icons_antrag,
            screenName = R.string.BottomNavigation_ApplicationsTitle,
            contentDescription = R.string.BottomNavigation_ApplicationsTitleDescription
        )

    @Stable
    data object Bigtionaer :
        NavigationBarItem(
            route = NavigationModules.BigtionaerModule,
            icon = R.drawable.big_icons_euro,
            screenName = R.string.BottomNavigation_BigtionaerTitle,
            contentDescription = R.string.BottomNavigation_BigtionaerTitleDescription
        )

    @Stable
    data object Profile :
        NavigationBarItem(
            route = NavigationModules.ProfileModule,
            icon = R.drawable.big_icons_benutzer_bottom,
            screenName = R.string.BottomNavigation_ProfileTitle,
            contentDescription = R.string.BottomNavigation_ProfileTitleDescription
        )
}
