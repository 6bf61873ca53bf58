/*
 * Registers a nested web-form graph whose one destination reads its arguments from the typed route
 * and shows WebFormScreen with them. Lifecycle events from the screen are sent to a dialog view
 * model, and the caller's web view holder is shared with the screen.
 */
package com.selrorel.services.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.navigation.routes.features.NavigationWebForm
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel
import com.selrorel.services.FormsWebViewHolder
import com.selrorel.services.views.WebFormScreen

fun NavGraphBuilder.addWebFormGraph(
    navigator: Navigator,
    webViewHolder: FormsWebViewHolder
) {
    // The start destination is a WebForm route built with fixed default arguments, used when the
    // module route is opened directly.
    navigation<NavigationModules.WebFormModule>(
        startDestination = NavigationWebForm.WebForm("", true)
    ) {
        composable<NavigationWebForm.WebForm> {
            val webForm = it.toRoute<NavigationWebForm.WebForm>()
            // hiltViewModel() here is scoped to this back stack entry, so the dialog view model
            // lives as long as this destination stays on the back stack.
            val dialogViewModel: CustomDialogViewModel = hiltViewModel()

            WebFormScreen(
                serviceKey = webForm.serviceKey,
                loadUrl = webForm.loadUrl,
                onLifecycleEvent = dialogViewModel::handleLifecycleEvent,
                webViewHolder = webViewHolder
            )
        }
    }
}
