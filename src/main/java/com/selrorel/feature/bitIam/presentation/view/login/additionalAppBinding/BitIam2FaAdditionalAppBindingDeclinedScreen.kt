/*
 * Shows the screen for a declined additional app binding during two-factor login: a centred error
 * icon, a heading, body text and two actions. The outer composable only passes its two navigation
 * callbacks through to the UI composable, so the UI can be previewed with no-op lambdas. Retry
 * calls the additional-app-binding navigation. The close button and the system back action both
 * call the authorization-required navigation, so back does not pop to the previous screen.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.ButtonInline
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.image.CustomImage
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.VerticalSpacer
import com.selrorel.common.ui.util.handleTestId
import com.selrorel.common.ui.util.resourceEntryName

@Composable
fun BitIam2FaAdditionalAppBindingDeclinedScreen(
    navigateToAuthorizationRequired: () -> Unit,
    navigateToAdditionalAppBinding: () -> Unit,
) {
    // The parameter names differ here: navigateToAdditionalAppBinding becomes the UI's
    // navigateToGrantingDeviceAuthorization, which the retry button calls. Swapping the two
    // arguments would make retry leave the flow and close restart it.
    BitIam2FaAdditionalAppBindingDeclinedScreenUi(
        navigateToAuthorizationRequired = navigateToAuthorizationRequired,
        navigateToGrantingDeviceAuthorization = navigateToAdditionalAppBinding,
    )
}

@Composable
fun BitIam2FaAdditionalAppBindingDeclinedScreenUi(
    navigateToAuthorizationRequired: () -> Unit,
    navigateToGrantingDeviceAuthorization: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Intercepts the system back action while this screen is composed and routes it to the same
    // callback as the close button, so both exits lead to one destination.
    BackHandler {
        navigateToAuthorizationRequired()
    }

    // Remembered so the scroll position survives recomposition. Scrolling keeps the buttons
    // reachable on short screens or with large font scales.
    val scrollState = rememberScrollState()

    // Modifier order matters: the background is set before verticalScroll so it covers the visible
    // area. Padding comes after verticalScroll, so it scrolls with the content instead of staying
    // fixed at the edges.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .verticalScroll(scrollState)
                .padding(AppDimensions.regularContentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(
            modifier = Modifier.height(height = 48.dp),
        )

        // Tinted with the input field's error outline colour. The content description is taken
        // from a string resource so screen readers announce the declined state.
        CustomImage(
            R.drawable.big_schliessen_kreis,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            contentDescription = stringResource(R.string.BitIamApprovalDeclinedScreen_Description),
            color = MeineBigTheme.colors.inputField.backgroundFlat_enabled_error_outline,
        )
        Spacer(
            modifier = Modifier.height(height = 48.dp),
        )

        TextHeading(
            type = TextHeadingType.H4,
            text = R.string.BitIamGrantingDeviceAuthorizationDeclinedScreen_Rejected_Header,
            modifier =
                Modifier
                    .fillMaxWidth(),
            textAlign = TextAlign.Center,
        )

        Spacer(
            modifier = Modifier.height(height = 8.dp),
        )
        TextBody(
            resourceId = R.string.BitIamGrantingDeviceAuthorizationDeclinedScreen_Rejected_Body,
        )
        VerticalSpacer(32.dp)
        Spacer(
            modifier = Modifier.weight(weight = 1f),
        )

        // The test identifier joins the string resource's entry name with "button". It therefore
        // stays the same across locales and text changes, and changes only when the resource is
        // renamed.
        ButtonPrimary(
            text = stringResource(R.string.BitIamDeviceAuthorizationExpiredAndDeclinedScreen_Button_Retry),
            onClick = navigateToGrantingDeviceAuthorization,
            testIdentifier =
                handleTestId(
                    resourceEntryName(R.string.BitIamDeviceAuthorizationExpiredAndDeclinedScreen_Button_Retry),
                    "button",
                ),
            modifier =
                Modifier
                    .fillMaxWidth(),
        )
        Spacer(
            modifier = Modifier.height(24.dp),
        )
        // Uses the same callback as the BackHandler above, so tapping close and pressing back
        // behave the same.
        ButtonInline(
            resourceId = R.string.BitIamDeviceAuthorizationExpiredAndDeclinedScreen_Button_Close,
            onClick = navigateToAuthorizationRequired,
            modifier =
                Modifier
                    .fillMaxWidth(),
        )
        Spacer(
            modifier = Modifier.height(24.dp),
        )
    }
}

@DefaultPreviews
@Composable
private fun BitIam2FaAdditionalAppBindingDeclinedScreenUiPreview() {
    // Renders the screen inside the navigation bar, with this screen's route set as current so the
    // bar shows the matching selection. The navigation callbacks are empty, so taps in the preview
    // do nothing.
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIam2FaAdditionalAppBindingDeclinedScreen,
        navBarItems = AvailableNavBarItems.navBarItems,
        content = {
            BitIam2FaAdditionalAppBindingDeclinedScreenUi(
                navigateToAuthorizationRequired = {},
                navigateToGrantingDeviceAuthorization = {},
            )
        },
    )
}
