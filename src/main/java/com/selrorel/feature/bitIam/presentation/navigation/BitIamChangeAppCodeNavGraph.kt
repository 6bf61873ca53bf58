/*
 * Registers the nested navigation graph for changing the app code. The user enters the old code,
 * then sets a new code, then re-enters it. The codes typed so far travel forward as route
 * arguments. The final step branches to a success or a failure screen. Each screen gets only
 * callbacks, and every callback sends its move through the shared Navigator. Success pops the
 * whole graph, while failure sends the user back to the first screen.
 */
package com.selrorel.feature.bitIam.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import androidx.compose.ui.platform.LocalContext
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.navigation.routes.features.NavigationBitIamChangeAppCode
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.ui.components.customtab.openCustomTabWithUri
import com.selrorel.feature.bitIam.presentation.view.appCode.change.BitIamEnterOldAppCodeScreen
import com.selrorel.feature.bitIam.presentation.view.appCode.change.BitIamReEnterNewAppCodeScreen
import com.selrorel.feature.bitIam.presentation.view.appCode.change.BitIamSetNewAppCodeFailureScreen
import com.selrorel.feature.bitIam.presentation.view.appCode.change.BitIamSetNewAppCodeScreen
import com.selrorel.feature.bitIam.presentation.view.appCode.change.BitIamSetNewAppCodeSuccessScreen

/**
 * Only registers destinations; nothing navigates until a caller routes to
 * NavigationModules.ChangeAppCodeModule, which opens at the old-code screen.
 */
fun NavGraphBuilder.addBitIamChangeAppCodeNavGraph(navigator: Navigator) {
    // All five screens are keyed under this module route, so popping it inclusively removes every
    // screen of the flow in one call. Both the back-to-profile exit and the success exit rely on
    // this.
    navigation<NavigationModules.ChangeAppCodeModule>(
        startDestination = NavigationBitIamChangeAppCode.BitIamEnterOldAppCodeScreen,
    ) {
        // After the old code is entered, the set-new screen is pushed with that code as its
        // argument. This screen is popped inclusively, so it leaves the back stack. Two exits
        // leave the flow entirely, one to the welcome screen and one to the app-locked screen.
        composable<NavigationBitIamChangeAppCode.BitIamEnterOldAppCodeScreen> {
            BitIamEnterOldAppCodeScreen(
                onNavigateBackToProfile = {
                    navigator.popBackStack(NavigationModules.ChangeAppCodeModule, inclusive = true)
                },
                onNavigateToEnterNewAppCodeScreen = { oldAppCode ->
                    navigator.navigateAndPopUpToRoute(
                        route = NavigationBitIamChangeAppCode.BitIamSetNewAppCodeScreen(oldAppCode),
                        popUpTo = NavigationBitIamChangeAppCode.BitIamEnterOldAppCodeScreen,
                        inclusive = true
                    )
                },
                onNavigateToWelcomeScreen = {
                    navigator.navigateAndPopUpToRoute(
                        route = NavigationBitIam.BitIamWelcomeScreen()
                    )
                },
                onNavigateToAppLockedScreen = {
                    navigator.navigateAndPopUpToStartDestination(
                        navigationTarget = NavigationBitIam.BitIam2FALoginAppLockedScreen
                    )
                }
            )
        }

        // Both codes go into the re-enter route, so the next screen can compare and submit them
        // without shared state. Cancel steps up one entry rather than popping the module.
        composable<NavigationBitIamChangeAppCode.BitIamSetNewAppCodeScreen> {
            BitIamSetNewAppCodeScreen(
                navigateToBitIamReEnterNewAppCode = { oldAppCode, newAppCode ->
                    navigator.navigateAndPopUpToRoute(
                        route = NavigationBitIamChangeAppCode.BitIamReEnterNewAppCodeScreen(
                            oldAppCode,
                            newAppCode
                        )
                    )
                },
                onCancel = {
                    navigator.navigateUp()
                }
            )
        }

        // The failure route is built from the value navigateToFailureScreen passes in, so the failure screen
        // receives it as its argument.
        composable<NavigationBitIamChangeAppCode.BitIamReEnterNewAppCodeScreen> {
            // Only the failure callback carries a value. Success navigates to a fixed route, and
            // back steps up one entry.
            BitIamReEnterNewAppCodeScreen(
                navigateToSuccessScreen = {
                    navigator.navigateAndPopUpToRoute(
                        route = NavigationBitIamChangeAppCode.BitIamSetNewAppCodeSuccessScreen
                    )
                },
                navigateToFailureScreen = {
                    navigator.navigateAndPopUpToRoute(
                        route = NavigationBitIamChangeAppCode.BitIamSetNewAppCodeFailureScreen(it)
                    )
                },
                onNavigateBack = {
                    navigator.navigateUp()
                }
            )
        }

        // Popping the module inclusively returns to whatever destination opened the flow, leaving
        // no step of it on the back stack.
        composable<NavigationBitIamChangeAppCode.BitIamSetNewAppCodeSuccessScreen> {
            BitIamSetNewAppCodeSuccessScreen(
                navigateToProfile = {
                    navigator.popBackStack(NavigationModules.ChangeAppCodeModule, inclusive = true)
                }
            )
        }

        composable<NavigationBitIamChangeAppCode.BitIamSetNewAppCodeFailureScreen> {
            // The Context is read here in composition because the callback below runs later from a
            // click, where LocalContext.current cannot be read.
            val context = LocalContext.current
            // On failure the flow restarts at the old-code screen instead of stepping back, so
            // both codes are entered again.
            BitIamSetNewAppCodeFailureScreen(
                openCustomTabWithUri = { uri ->
                    openCustomTabWithUri(context, uri)
                },
                navigateToEnterOldAppCodeScreen = {
                    navigator.navigateAndPopUpToRoute(
                        route = NavigationBitIamChangeAppCode.BitIamEnterOldAppCodeScreen
                    )
                }
            )
        }

    }
}
