/*
 * Declares the feature's serializable navigation destinations and registers them with
 * NavigationRegistry. Each destination starts with no bottom bar and no bar icon, and some
 * override that. registerBigtionaerRoutes stores argument-free objects as ready instances. It maps
 * each data-class route, by its routeIdOf key, to a factory that decodes the arguments from a
 * NavBackStackEntry.
 */
package com.selrorel.common.navigation.routes.features

import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.routes.NavigationBarItem
import com.selrorel.common.navigation.utils.NavigationRegistry
import com.selrorel.common.navigation.utils.routeIdOf

import kotlinx.serialization.Serializable

/**
 * Defaults inherited by each destination that does not override them, such as BigtionaerOnboarding
 * and PaymentSummary: no bar icon and the bottom bar hidden.
 */
sealed interface NavigationBigtionaer : NavigationTarget {
    override val bottomBarIcon: NavigationTarget?
        get() = null

    override val hasBottomBar: Boolean
        get() = false

    @Serializable
    data object Bigtionaer : NavigationBigtionaer {
        /**
         * Only this destination supplies a bar icon, taken from the matching NavigationBarItem
         * route.
         */
        override val bottomBarIcon: NavigationTarget
            get() = NavigationBarItem.Bigtionaer.route
        override val hasBottomBar: Boolean
            get() = true
    }

    @Serializable
    data object BigtionaerOnboarding : NavigationBigtionaer

    @Serializable
    data class BigtionaerMeasureScreen(
        val catalogId: String,
    ) : NavigationBigtionaer {
        /**
         * Shows the bottom bar but keeps the inherited null icon through super.
         */
        override val bottomBarIcon: NavigationTarget?
            get() = super.bottomBarIcon
        override val hasBottomBar: Boolean
            get() = true
    }

    @Serializable
    data object BigtionaerPlusBonusScreen : NavigationBigtionaer

    @Serializable
    data object SectionLockDialog : NavigationBigtionaer

    @Serializable
    data class PaymentSummary(
        val bonusYear: Int,
        val paymentAmount: Int,
        val selectedPaymentId: Int,
        val catalogId: String,
    ) : NavigationBigtionaer

    companion object {
        /**
         * Argument-free objects are registered as their single instance, since there is nothing to
         * decode.
         */
        fun registerBigtionaerRoutes() {
            NavigationRegistry.registerObject<Bigtionaer>(Bigtionaer)
            NavigationRegistry.registerObject<BigtionaerOnboarding>(BigtionaerOnboarding)
            NavigationRegistry.registerObject<BigtionaerPlusBonusScreen>(BigtionaerPlusBonusScreen)
            NavigationRegistry.registerObject<SectionLockDialog>(SectionLockDialog)
            // Routes with arguments are rebuilt from the back stack entry
            NavigationRegistry.factoriesById[routeIdOf(BigtionaerMeasureScreen::class)] = { entry: NavBackStackEntry ->
                entry.toRoute<BigtionaerMeasureScreen>()
            }
            // toRoute deserializes all four PaymentSummary fields from the entry's arguments.
            NavigationRegistry.factoriesById[routeIdOf(PaymentSummary::class)] = { entry: NavBackStackEntry ->
                entry.toRoute<PaymentSummary>()
            }
        }
    }
}
