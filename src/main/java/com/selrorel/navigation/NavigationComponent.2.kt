package com.selrorel.navigation

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.selrorel.bigtionaer.navigation.addBigtionaerGraph
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.ui.components.CustomSaveArea
import com.selrorel.common.ui.components.bar.NavigationBar
import com.selrorel.core.sectionLock.navigation.addSectionLockDialogGraph
import com.selrorel.dashboard.navigation.addDashboardGraph
import com.selrorel.feature.bitIam.presentation.navigation.addBitIamChangeAppCodeNavGraph
import com.selrorel.feature.bitIam.presentation.navigation.addBitIamFeatureGraph
import com.selrorel.feature.inbox.presentation.view.navigation.addInboxFeatureGraph
import com.selrorel.feature.profile.presentation.navigation.addProfileFeatureGraph
import com.selrorel.login.navigation.addEntryPointGraph
import com.selrorel.navigation.viewModels.NavigationBarViewModel
import com.selrorel.services.FormsWebViewHolder
import com.selrorel.services.navigation.addApplicationsGraph
import com.selrorel.services.navigation.addWebFormGraph
import com.selrorel.sickNote.navigation.addSickNoteNavGraph

/**
 * The component for setting up and displaying the navigation of the app.
 *
 * It also handles the bottom navigation.
 */
@Composable
fun NavigationComponent(
    navigator: Navigator,
    webViewHolder: FormsWebViewHolder,
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    viewModel: NavigationBarViewModel = hiltViewModel(),
) {
    // Reading the state's value makes this composable recompose whenever the back stack changes,
    // so the navigator is handed the newest entry.
    val backStackEntry = navController.currentBackStackEntryAsState().value

    // Runs on every recomposition and must stay before currentRoute is read, so the route reflects
    // the entry just passed in.
    navigator.initNavigator(navController, backStackEntry)

    val currentRoute: NavigationTarget = navigator.currentRoute

    // Decides where the bar goes. With hasBottomBar set, portrait shows it in the Scaffold's
    // bottom slot and landscape shows it at the side in the Row below, never both.
    val isLandscape = LocalConfiguration.current.orientation ==
        Configuration.ORIENTATION_LANDSCAPE

    // Remembered so the same host state survives recomposition. It is also passed to the profile
    // graph, so its snackbars show in this Scaffold.
    val state = remember { SnackbarHostState() }

    Scaffold(
        bottomBar = {
            if (currentRoute.hasBottomBar && !isLandscape) {
                // Both bars send taps through the same view model check, so portrait and landscape
                // navigate alike.
                NavigationBar(
                    isLandscape = isLandscape,
                    currentRoute = currentRoute,
                    navigationItems = AvailableNavBarItems.navBarItems,
                    onNavigate = { viewModel.checkSectionBeforeNavigation(it) },
                )
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = state,
                snackbar = { Snackbar(it) },
            )
        },
        containerColor = Color.Transparent,
        content = {
            CustomSaveArea(
                needBottomArea = currentRoute.hasBottomBar,
                needBottomAsTopArea = isLandscape,
            ) {
                // In landscape the bar is the first child, and the NavHost's weight(1f) takes the
                // remaining width.
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // In landscape the navigation bar is shown at the side instead of the bottom
                    if (currentRoute.hasBottomBar && isLandscape) {
                        NavigationBar(
                            isLandscape = isLandscape,
                            currentRoute = currentRoute,
                            navigationItems = AvailableNavBarItems.navBarItems,
                            onNavigate = { viewModel.checkSectionBeforeNavigation(it) },
                        )
                    }

                    // The start destination must be a route registered by one of the graphs added
                    // below, or NavHost fails when it is built. The caller's modifier applies
                    // here, not to the Scaffold.
                    NavHost(
                        navController = navController,
                        startDestination = NavigationModules.EntryPointModule,
                        modifier = modifier
                            .weight(1f),
                    ) {
                        addEntryPointGraph(navigator = navigator)
                        addDashboardGraph(navigator = navigator)
                        addBigtionaerGraph(navigator = navigator)
                        addSectionLockDialogGraph(navigator = navigator)
                        addSickNoteNavGraph(navigator = navigator)
                        addApplicationsGraph(navigator = navigator)
                        addWebFormGraph(navigator = navigator, holder = webViewHolder)
                        addInboxFeatureGraph(navigator = navigator)
                        addProfileFeatureGraph(navigator = navigator, state = state)
                        addBitIamFeatureGraph(navigator = navigator)
                        addBitIamChangeAppCodeNavGraph(navigator = navigator)
                    }
                }
            }
        },
    )
}
