/*
 * Describes a change-app-code flow as serializable routes: enter the old code, set a new one
 * carrying the old, re-enter carrying both, then success or failure with remaining attempts. The
 * companion registers each route in NavigationRegistry, objects as themselves and data classes as
 * factories keyed by routeIdOf that rebuild the typed route from a back stack entry.
 */
package com.selrorel.common.navigation.routes.features

import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.utils.NavigationRegistry
import com.selrorel.common.navigation.utils.routeIdOf
import kotlinx.serialization.Serializable

sealed interface NavigationBitIamChangeAppCode : NavigationTarget {
    /**
     * No screen in this flow shows the bottom bar, so none supplies a bottom bar icon either.
     */
    override val hasBottomBar: Boolean
        get() = false
    override val bottomBarIcon: NavigationTarget?
        get() = null

    @Serializable
    data object BitIamEnterOldAppCodeScreen : NavigationBitIamChangeAppCode

    @Serializable
    data class BitIamSetNewAppCodeScreen(
        val oldAppCode: String,
    ) : NavigationBitIamChangeAppCode

    @Serializable
    data class BitIamReEnterNewAppCodeScreen(
        val oldAppCode: String,
        val newAppCode: String,
    ) : NavigationBitIamChangeAppCode

    @Serializable
    data object BitIamSetNewAppCodeSuccessScreen : NavigationBitIamChangeAppCode

    @Serializable
    data class BitIamSetNewAppCodeFailureScreen(
        val remainingAttempts: Int,
    ) : NavigationBitIamChangeAppCode

    companion object {
        fun registerBitIamChangeAppCodeRoutes() {
            NavigationRegistry.registerObject(
                BitIamEnterOldAppCodeScreen,
            )
            // Data classes carry arguments, so each is registered as a factory that decodes them
            // from the entry with toRoute rather than as one instance.
            NavigationRegistry.factoriesById[routeIdOf(BitIamSetNewAppCodeScreen::class)] =
                { entry: NavBackStackEntry -> entry.toRoute<BitIamSetNewAppCodeScreen>() }
            NavigationRegistry.factoriesById[routeIdOf(BitIamReEnterNewAppCodeScreen::class)] =
                { entry: NavBackStackEntry -> entry.toRoute<BitIamReEnterNewAppCodeScreen>() }
            NavigationRegistry.registerObject(BitIamSetNewAppCodeSuccessScreen)
            NavigationRegistry.factoriesById[routeIdOf(BitIamSetNewAppCodeFailureScreen::class)] =
                { entry: NavBackStackEntry -> entry.toRoute<BitIamSetNewAppCodeFailureScreen>() }
        }
    }
}
