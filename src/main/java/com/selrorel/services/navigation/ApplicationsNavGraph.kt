/*
 * Registers a nested graph under the applications module route that opens on the applications
 * screen and also offers a services screen chosen by a service key carried in its route.
 */
package com.selrorel.services.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationApplications
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.services.views.ApplicationsScreen
import com.selrorel.services.views.ServicesScreen

fun NavGraphBuilder.addApplicationsGraph(
    navigator: Navigator
) {
    // Navigating to NavigationModules.ApplicationsModule lands on
    // NavigationApplications.Applications first.
    navigation<NavigationModules.ApplicationsModule>(
        startDestination = NavigationApplications.Applications
    ) {
        composable<NavigationApplications.Applications> {
            ApplicationsScreen()
        }

        composable<NavigationApplications.Services> {
            // toRoute rebuilds the typed route from this back stack entry's arguments, so
            // serviceKey is the value given when navigating to Services.
            val currentService = it.toRoute<NavigationApplications.Services>().serviceKey

            ServicesScreen(serviceKey = currentService)
        }
    }
}
