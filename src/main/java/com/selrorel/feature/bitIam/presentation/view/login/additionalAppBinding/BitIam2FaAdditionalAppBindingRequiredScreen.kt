/*
 * Renders a screen that offers two ways forward: the primary button moves on to the additional app
 * binding flow, and the tertiary button asks the view model to reset the user. The stateful
 * composable reads the view model's UI state and one-shot events, then passes plain callbacks and
 * a loading flag to the stateless Ui composable. Error events are kept in saveable local state,
 * which drives an error dialog; dismissing the dialog clears that state and leaves for the welcome
 * screen. Custom-tab events open their URI at once. Because the Ui composable holds no view model,
 * the preview can render it with no-op lambdas.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.buttons.ButtonTertiary
import com.selrorel.common.ui.components.customtab.openCustomTabWithUri
import com.selrorel.common.ui.components.image.CustomImage
import com.selrorel.common.ui.components.text.TextBodyAnnotated
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.designsystem.components.dialogs.ErrorStatusCodeDialog
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

/**
 * Takes two welcome callbacks with separate roles: navigateToWelcomeScreen backs the top bar's
 * back button, and onNavigateToWelcomeScreen runs only after the error dialog is dismissed.
 */
@Composable
fun BitIam2FaAdditionalAppBindingRequiredScreen(
    navigateToWelcomeScreen: () -> Unit,
    navigateToAdditionalAppBinding: () -> Unit,
    onNavigateToWelcomeScreen: () -> Unit,
    viewModel: BitIam2FaAdditionalAppBindingRequiredScreenViewModel = hiltViewModel()
) {
    // Only isLoading is read from this state, and it drives the reset button's spinner.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // rememberSaveable keeps a pending error across recreation, so BitIamErrorData must be a type
    // a Bundle can hold; null means no dialog is shown.
    var errorData by rememberSaveable { mutableStateOf<BitIamErrorData?>(null) }

    // Errors and custom-tab requests come in as events, not as uiState fields, so each is acted on
    // where it is received rather than replayed from state.
    ObserveAsEvents(flow = viewModel.uiEvent) { event ->
        when (event) {
            is BitIam2FaAdditionalAppBindingRequiredScreenViewModelUiEvent.ShowErrorDialog -> {
                // A later error that arrives before the dialog is dismissed overwrites this one,
                // so only the latest status code is shown.
                errorData = event.bitIamErrorData
            }

            is BitIam2FaAdditionalAppBindingRequiredScreenViewModelUiEvent.OpenCustomTabWithUri -> {
                // Uses the context captured from LocalContext during composition.
                openCustomTabWithUri(context, event.uri)
            }
        }
    }

    // The callback is renamed here: navigateToAdditionalAppBinding becomes
    // navigateToGrantingDeviceAuthorization, and reset goes to the view model by method reference.
    BitIam2FaAdditionalAppBindingRequiredScreenUi(
        navigateToWelcomeScreen = navigateToWelcomeScreen,
        navigateToGrantingDeviceAuthorization = navigateToAdditionalAppBinding,
        onResetUser = viewModel::onResetUserClicked,
        isLoading = uiState.isLoading
    )

    // The dialog is always composed, and errorData alone decides whether it is visible. On
    // dismiss, state is cleared before navigating, so a recreated screen does not show the dialog
    // again.
    ErrorStatusCodeDialog(
        showDialog = errorData != null,
        statusCode = errorData?.statusCode,
        onDismiss = {
            errorData = null
            onNavigateToWelcomeScreen()
        }
    )
}

/**
 * Stateless layout. The modifier parameter is applied only to the outer column, not to the top
 * bar.
 */
@Composable
fun BitIam2FaAdditionalAppBindingRequiredScreenUi(
    navigateToWelcomeScreen: () -> Unit,
    navigateToGrantingDeviceAuthorization: () -> Unit,
    onResetUser: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean
) {
    // The same string resource serves as both the visible title and the accessibility description.
    TopBarView(
        title = stringResource(R.string.BitIamAuthorizationRequiredScreen_NavigationTitle),
        backButtonAction = navigateToWelcomeScreen,
        contentDescription = stringResource(R.string.BitIamAuthorizationRequiredScreen_NavigationTitle)
    ) {
        // The outer column fills the screen, scrolls, and pads all four sides by the same regular
        // content padding.
        Column(
            modifier
                .fillMaxSize()
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = AppDimensions.regularContentPadding,
                    vertical = AppDimensions.regularContentPadding
                ),
        ) {
            // Holds the illustration and texts above the buttons, with its own scroll state apart
            // from the outer column's.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(modifier = Modifier.height(48.dp))
                CustomImage(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    imageId = R.drawable.big_granting_device,
                )
                Spacer(modifier = Modifier.height(48.dp))

                TextHeading(
                    text = R.string.BitIamAuthorizationRequiredScreen_Header,
                    type = TextHeadingType.H4,
                )

                Spacer(modifier = Modifier.height(8.dp))

                TextBodyAnnotated(
                    resourceId = R.string.BitIamAuthorizationRequiredScreen_Body,
                )

                Spacer(modifier = Modifier.height(24.dp))
            }

            // Starts the additional app binding flow through the callback passed in as
            // navigateToAdditionalAppBinding.
            ButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                resourceId = R.string.BitIamAuthorizationRequiredScreen_Button_Start,
                onClick = navigateToGrantingDeviceAuthorization
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Only this button shows the loading state, because reset is the one action here that
            // runs through the view model.
            ButtonTertiary(
                modifier = Modifier.fillMaxWidth(),
                resourceId = R.string.BitIamAuthorizationRequiredScreen_Button_ResetAccount,
                onClick = onResetUser,
                isLoading = isLoading
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Previews the screen inside the nav bar frame, with this screen's route marked as current and
 * every callback set to a no-op.
 */
@DefaultPreviews
@Composable
private fun BitIam2FaAdditionalAppBindingRequiredScreenUiPreview() {
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIam2FaAdditionalAppBindingRequiredScreen,
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
        BitIam2FaAdditionalAppBindingRequiredScreenUi(
            navigateToWelcomeScreen = {},
            navigateToGrantingDeviceAuthorization = {},
            onResetUser = {},
            isLoading = false
        )
    }
}
