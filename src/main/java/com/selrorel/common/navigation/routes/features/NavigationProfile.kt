/*
 * Declares the profile area's navigation destinations as serializable singleton objects, which by
 * default show no bottom bar and have no bar icon. Only ProfileScreen overrides both, turning the
 * bar on and tying its icon to the Profile bar item's route.
 */
package com.selrorel.common.navigation.routes.features

import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.routes.NavigationBarItem
import com.selrorel.common.navigation.utils.NavigationRegistry
import kotlinx.serialization.Serializable

interface NavigationProfile : NavigationTarget {

    override val hasBottomBar: Boolean
        get() = false
    override val bottomBarIcon: NavigationTarget?
        get() = null

    @Serializable
    data object ProfileScreen : NavigationProfile {
        /**
         * Returns the Profile bar item's route instead of the default null, so this screen is
         * linked to that bar entry.
         */
        override val bottomBarIcon: NavigationTarget?
            get() = NavigationBarItem.Profile.route
        override val hasBottomBar: Boolean
            get() = true
    }

    @Serializable
    data object LegalNotice : NavigationProfile

    @Serializable
    data object SoftwareLicenses : NavigationProfile

    @Serializable
    data object Feedback : NavigationProfile

    @Serializable
    data object UsageStatistics : NavigationProfile

    companion object {
        /**
         * Passes each of the five destination objects to NavigationRegistry in turn.
         */
        fun registerProfileRoutes() {
            NavigationRegistry.registerObject(ProfileScreen)

            NavigationRegistry.registerObject(LegalNotice)

            NavigationRegistry.registerObject(SoftwareLicenses)

            NavigationRegistry.registerObject(Feedback)

            NavigationRegistry.registerObject(UsageStatistics)
        }
    }
}
