/*
 * Registers the dashboard module's nested navigation graph with three typed destinations: the
 * dashboard screen, inquiries and contact. Only the dashboard screen gets callbacks. Two of them
 * use the composition's Android context to open the Play Store or launch another app by package
 * name. The third asks the shared navigator to go to the BitIam debugging route.
 */
package com.selrorel.dashboard.navigation

import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.selrorel.common.core.util.launchApp
import com.selrorel.common.core.util.launchPlayStore
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.navigation.routes.features.NavigationDashboard
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.dashboard.views.DashboardViewScreen
import com.selrorel.dashboard.views.InquiriesScreen
import com.selrorel.userSupport.views.ContactScreen

fun NavGraphBuilder.addDashboardGraph(navigator: Navigator) {
    // Navigating to NavigationModules.DashboardModule lands on NavigationDashboard.Dashboard,
    // because that is the graph's startDestination.
    navigation<NavigationModules.DashboardModule>(
        startDestination = NavigationDashboard.Dashboard
    ) {
        composable<NavigationDashboard.Dashboard> { navEntry ->
            val context = LocalContext.current
            DashboardViewScreen(
                navigateToPlayStore = { packageName ->
                    context.launchPlayStore(packageName)
                },
                navigateToApp = { packageName ->
                    context.launchApp(packageName)
                },
                navigateToBitIamDebugScreen = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIamDebuggingScreen)
                }
            )
        }

        composable<NavigationDashboard.Inquiries> { navEntry ->
            InquiriesScreen()
        }

        composable<NavigationDashboard.Contact> { navEntry ->
            ContactScreen()
        }

    }
}
