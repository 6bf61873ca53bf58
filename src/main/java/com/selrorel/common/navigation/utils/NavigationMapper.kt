package com.selrorel.common.navigation.utils

import androidx.navigation.NavBackStackEntry

import com.selrorel.common.core.navigation.NavigationTarget

/**
 * Delegates to NavigationRegistry and returns null when no factory is registered for the entry's
 * destination id.
 */
class NavigationMapper {
    /**
     * Maps a NavBackStackEntry to a NavigationTarget, if possible.
     * Returns null if the mapping is not supported.
     */
    fun toTarget(entry: NavBackStackEntry): NavigationTarget? =
        NavigationRegistry.resolve(entry)
}
