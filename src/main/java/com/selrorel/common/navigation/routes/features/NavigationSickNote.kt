/*
 * Defines the sick-note destinations, which hide the bottom bar and have no bottom bar icon, and
 * registers them with NavigationRegistry. The SickNote object is registered directly, while
 * SickNoteDetails gets a factory keyed by routeIdOf.
 */
package com.selrorel.common.navigation.routes.features

import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.utils.NavigationRegistry
import com.selrorel.common.navigation.utils.routeIdOf
import kotlinx.serialization.Serializable

interface NavigationSickNote : NavigationTarget {

    override val hasBottomBar: Boolean get() = false
    override val bottomBarIcon: NavigationTarget? get() = null

    @Serializable
    data object SickNote : NavigationSickNote

    @Serializable
    data class SickNoteDetails(val sickNoteSerialized: String) : NavigationSickNote

    companion object {

        /**
         * Assigning into factoriesById replaces any factory already stored under that route id.
         */
        fun registerSickNoteRoutes() {
            NavigationRegistry.registerObject(SickNote)
            // Details are rebuilt from the back stack entry's route arguments
            NavigationRegistry.factoriesById[routeIdOf(SickNoteDetails::class)] =
                { entry: NavBackStackEntry -> entry.toRoute<SickNoteDetails>() }
        }
    }
}
