/*
 * Sealed set of mock navigation targets for previews. By default they have no bottomBarIcon and no
 * bottom bar. The three module objects switch hasBottomBar on. Services keeps the false default
 * and carries a string key that defaults to empty.
 */
package com.selrorel.common.ui.previewHelpers

import com.selrorel.common.core.navigation.NavigationTarget

import kotlinx.serialization.Serializable

internal sealed interface NavigationMocks : NavigationTarget {
    override val bottomBarIcon: NavigationTarget? get() = null
    override val hasBottomBar: Boolean get() = false

    @Serializable
    data object DashboardModule : NavigationMocks {
        override val hasBottomBar: Boolean = true
    }

    @Serializable
    data object BigtionaerModule : NavigationMocks {
        override val hasBottomBar: Boolean = true
    }

    @Serializable
    data object ProfileModule : NavigationMocks {
        override val hasBottomBar: Boolean = true
    }

    @Serializable
    data class Services(val serviceKey: String = "") : NavigationMocks
}
