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
        composable<NavigationBigtionaer.Bigtionaer> {

        }
        composable<NavigationBigtionaer.BigtionaerMeasureScreen> { navBackStackEntry ->

        }

        composable<NavigationBigtionaer.BigtionaerOnboarding> { }

        composable<NavigationBigtionaer.BigtionaerPlusBonusScreen> {  }

        composable<NavigationBigtionaer.PaymentSummary> {  }

        composable<NavigationBigtionaer.SectionLockDialog>{ backStackEntry ->

        }
    }
}
