package com.selrorel.bigtionaer.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import androidx.navigation.compose.composable
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationBigtionaer
import com.selrorel.common.navigation.routes.features.NavigationModules

fun NavGraphBuilder.addBigtionaerGraph(navigator: Navigator) {
    // Navigating to BigtionaerModule opens startDestination, and each typed route below is
    // reachable only because it is registered inside this nested graph.
    navigation<NavigationModules.BigtionaerModule>(
        startDestination = NavigationBigtionaer.Bigtionaer
    ){
        composable<NavigationBigtionaer.Bigtionaer>(content = `ComposableSingletons$BigtionaerNavGraphKt`.`lambda$1577896342`)
        composable<NavigationBigtionaer.BigtionaerMeasureScreen>(content = `ComposableSingletons$BigtionaerNavGraphKt`.`lambda$_281616321`)

        composable<NavigationBigtionaer.BigtionaerOnboarding>(content = `ComposableSingletons$BigtionaerNavGraphKt`.`lambda$_955683106`)

        composable<NavigationBigtionaer.BigtionaerPlusBonusScreen>(content = `ComposableSingletons$BigtionaerNavGraphKt`.`lambda$_1629749891`)

        composable<NavigationBigtionaer.PaymentSummary>(content = `ComposableSingletons$BigtionaerNavGraphKt`.`lambda$1991150620`)

        composable<NavigationBigtionaer.SectionLockDialog>(content = `ComposableSingletons$BigtionaerNavGraphKt`.`lambda$1317083835`)
    }
}
