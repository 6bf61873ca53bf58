/*
 * Shows a confirmation screen with an image, a heading, a description and one button. The public
 * entry point ties it to a Hilt-provided view model. A button tap only calls the view model's
 * onContinueClick. The two navigation callbacks run only when the view model's uiEvent flow emits
 * the matching event, so which destination follows is decided in the view model. The stateless UI
 * function is split out so the preview can render it without a view model.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.image.CustomImage
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.common.ui.util.handleTestId
import com.selrorel.common.ui.util.resourceEntryName

/**
 * The caller supplies both navigation lambdas, and the view model is injected by default.
 */
@Composable
fun BitIamAppCodeSuccessScreen(
    navigateToIdentification: () -> Unit,
    navigateToBiometrySetUpScreen: () -> Unit,
    viewModel: BitIamAppCodeSuccessViewModel = hiltViewModel()
) {
    // Each emitted event is matched exhaustively to exactly one callback, so adding an event type
    // forces a new branch here.
    ObserveAsEvents(flow = viewModel.uiEvent) { event ->
        when (event) {
            BitIamAppCodeSuccessEvent.NavigateToBiometrySetUp ->
                navigateToBiometrySetUpScreen()

            BitIamAppCodeSuccessEvent.NavigateToIdentification ->
                navigateToIdentification()
        }
    }
    // Only the click callback is passed down, which keeps the UI free of view-model state.
    BitIamAppCodeSuccessScreenUI(
        onContinueClick = { viewModel.onContinueClick() }
    )
}


/**
 * Has no parameters besides the click handler, so its content is fixed apart from what the string
 * and drawable resources provide.
 */
@Composable
private fun BitIamAppCodeSuccessScreenUI(onContinueClick: (() -> Unit)) {
    // Back navigation is blocked on this screen
    BackHandler(true) {}
    // Vertical scrolling keeps the button reachable when the content is taller than the screen,
    // for example with large font scaling.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MeineBigTheme.colors.backgroundFlat_background)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = AppDimensions.regularContentPadding, vertical = AppDimensions.regularContentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(48.dp))
        // The test identifier reuses the description string's resource entry name, and a null
        // content description leaves the image unannounced by screen readers.
        CustomImage(
            imageId = R.drawable.big_light_alltagstipps_green,
            testIdentifier = resourceEntryName(R.string.BitIamConfirmationSuccessScreen_Description),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(48.dp))
        TextHeading(text = R.string.BitIamConfirmationSuccessScreen_Title, type = TextHeadingType.H4)
        Spacer(modifier = Modifier.height(8.dp))
        TextBody(resourceId = R.string.BitIamConfirmationSuccessScreen_Description)
        Spacer(Modifier.weight(1f))
        // The test id combines the close string's entry name with a "button" suffix.
        ButtonPrimary(
            text = stringResource(id = R.string.BitIamConfirmationSuccessScreen_Close),
            onClick = onContinueClick,
            testIdentifier = handleTestId(resourceEntryName(R.string.BitIamConfirmationSuccessScreen_Close), "button"),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Wraps the screen in the nav bar preview for this route, using a no-op click handler.
 */
@DefaultPreviews
@Composable
private fun BitIamAppCodeSuccessScreenUIPreview() {
    NavBarPreview(NavigationBitIam.BitIamAppCodeSuccessScreen, AvailableNavBarItems.navBarItems) {
        BitIamAppCodeSuccessScreenUI(onContinueClick = { })
    }
}
