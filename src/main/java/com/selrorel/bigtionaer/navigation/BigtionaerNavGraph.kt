/*
 * Registers the BIGtionär screens as one nested navigation graph under
 * NavigationModules.BigtionaerModule, mapping each type-safe route to a composable content lambda
 * kept in BigtionaerDestinations.
 */
package com.selrorel.bigtionaer.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import androidx.navigation.compose.composable
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationBigtionaer
import com.selrorel.common.navigation.routes.features.NavigationModules

fun NavGraphBuilder.addBigtionaerGraph(navigator: Navigator) {
    // Navigating to the module route opens NavigationBigtionaer.Bigtionaer first, because it is
    // the startDestination.
    navigation<NavigationModules.BigtionaerModule>(
        startDestination = NavigationBigtionaer.Bigtionaer
    ){
        composable<NavigationBigtionaer.Bigtionaer>(content = BigtionaerDestinations.bigtionaerContent)
        composable<NavigationBigtionaer.BigtionaerMeasureScreen>(content = BigtionaerDestinations.measureScreenContent)

        composable<NavigationBigtionaer.BigtionaerOnboarding>(content = BigtionaerDestinations.onboardingContent)

        composable<NavigationBigtionaer.BigtionaerPlusBonusScreen>(content = BigtionaerDestinations.plusBonusContent)

        composable<NavigationBigtionaer.PaymentSummary>(content = BigtionaerDestinations.paymentSummaryContent)

        // SectionLockDialog is added with composable rather than the dialog builder, so the nav
        // host treats it as a full-screen destination.
        composable<NavigationBigtionaer.SectionLockDialog>(content = BigtionaerDestinations.sectionLockDialogContent)
    }
}
