/*
 * Registers the inbox feature's nested navigation graph and connects each screen's navigation
 * callbacks to the shared Navigator. Every move leaves through Navigator, so the screens never
 * touch the NavController.
 */
package com.selrorel.feature.inbox.presentation.view.navigation

import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.selrorel.common.core.util.constants.ServiceKey
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationInbox
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.feature.inbox.presentation.view.inbox.InboxScreen
import com.selrorel.feature.inbox.presentation.view.inboxSetting.InboxSettingScreen
import androidx.navigation.NavGraphBuilder

fun NavGraphBuilder.addInboxFeatureGraph(
    navigator: Navigator,
) {
    // Nested graph under the inbox module route. Navigating to NavigationModules.InboxModule opens
    // NavigationInbox.Inbox first, because that is its start destination.
    navigation<NavigationModules.InboxModule>(
        startDestination = NavigationInbox.Inbox,
    ) {
        composable<NavigationInbox.Inbox> {
            // The contact form opens as a web form keyed by ServiceKey.Contact. Other routes from
            // this screen go through navigateAndPopUpToRoute, and the top bar back button returns
            // to the dashboard module's start destination instead of simply popping.
            InboxScreen(
                navigateToContactForm = {
                    navigator.navigateWebFormAndPopUpToRoute(ServiceKey.Contact.keyValue, true)
                },
                navigateTo = { route -> navigator.navigateAndPopUpToRoute(route)},
                navigateUp = { navigator.navigateUp() },
                topBarBackButtonAction = {
                    navigator.navigateAndPopUpToStartDestination(NavigationModules.DashboardModule)
                }
            )
        }
        composable<NavigationInbox.InboxSetting> {
            // Back from settings goes through navigateUpAndSetReloadFlag rather than plain
            // navigateUp, so the previous screen is reached with the reload flag set.
            InboxSettingScreen(
                navigateToContactForm = {
                    navigator.navigateWebFormAndPopUpToRoute(ServiceKey.Contact.keyValue, true)
                },
                topBarBackButtonAction = {
                    navigator.navigateUpAndSetReloadFlag()}
            )
        }
    }
}
