/*
 * Renders the timeout screen of the additional app binding flow, which offers a retry or a way
 * out. The public entry composable only forwards its two navigation callbacks to the UI
 * composable, which keeps no state beyond its scroll position. The system back gesture and the
 * inline close button both call navigateToAuthorizationRequired, while the primary button calls
 * navigateToAdditionalAppBinding, so the caller decides where each exit leads. A preview shows the
 * entry screen inside a nav bar frame under this screen's route.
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
import com.selrorel.common.ui.util.handleTestId
import com.selrorel.common.ui.util.resourceEntryName

@Composable
// Screen shown after the device authorization has timed out.
fun BitIam2FaAdditionalAppBindingExpiredScreen(
    navigateToAuthorizationRequired: () -> Unit,
    navigateToAdditionalAppBinding: () -> Unit,
) {
    // Pure forwarding with no view model or collected state, so previews and tests can call either
    // composable with plain lambdas.
    BitIam2FaAdditionalAppBindingExpiredScreenUi(
        navigateToAuthorizationRequired = navigateToAuthorizationRequired,
        navigateToAdditionalAppBinding = navigateToAdditionalAppBinding,
    )
}

/**
 * The modifier parameter reaches only the outer Column, and every child starts from a fresh
 * Modifier.
 */
@Composable
fun BitIam2FaAdditionalAppBindingExpiredScreenUi(
    navigateToAuthorizationRequired: () -> Unit,
    navigateToAdditionalAppBinding: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // back handler leading to the authorization screen
    BackHandler(
        enabled = true,
        onBack = { navigateToAuthorizationRequired() }
    )

    // Modifier order matters here: the background comes before the padding, so the fill also
    // covers the padded edge, and the padding sits inside the scroll container, so it scrolls with
    // the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = MeineBigTheme.colors.backgroundFlat_background)
            .verticalScroll(rememberScrollState())
            .padding(AppDimensions.regularContentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(48.dp))
        // Only the image is centred, because the column aligns its children to Start; the clock is
        // tinted with the input field's error outline color.
        CustomImage(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            imageId = R.drawable.big_uhr,
            contentDescription = stringResource(R.string.BitIamApprovalExpiredScreen_Description),
            color = MeineBigTheme.colors.inputField.backgroundFlat_enabled_error_outline
        )

        Spacer(modifier = Modifier.height(48.dp))
        // The heading centres its own text, while the body below keeps the component's default
        // alignment.
        TextHeading(
            type = TextHeadingType.H4,
            text = R.string.BitIamGrantingDeviceAuthorizationExpiredScreen_Timeout_Header,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(8.dp))
        TextBody(
            resourceId = R.string.BitIamGrantingDeviceAuthorizationExpiredScreen_Timeout_Body
        )
        Spacer(modifier = Modifier.weight(1f))
        // The test identifier comes from the retry string's resource entry name plus "button", so
        // renaming that resource changes the id that UI tests look up.
        ButtonPrimary(
            text = stringResource(R.string.BitIamDeviceAuthorizationExpiredAndDeclinedScreen_Button_Retry),
            onClick = navigateToAdditionalAppBinding,
            testIdentifier = handleTestId(
                resourceEntryName(R.string.BitIamDeviceAuthorizationExpiredAndDeclinedScreen_Button_Retry),
                "button"
            ),
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Close reuses the back handler's callback, so both the button and the back gesture leave
        // to the same place.
        ButtonInline(
            resourceId = R.string.BitIamDeviceAuthorizationExpiredAndDeclinedScreen_Button_Close,
            onClick = navigateToAuthorizationRequired,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@DefaultPreviews
@Composable
private fun BitIam2FaAdditionalAppBindingExpiredScreenUiPreview() {
    // The current route is set to this screen's route, and the navigation items come from the
    // shared list.
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIam2FaAdditionalAppBindingExpiredScreen,
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
        // Empty callbacks make taps do nothing in the preview.
        BitIam2FaAdditionalAppBindingExpiredScreen(
            navigateToAuthorizationRequired = {},
            navigateToAdditionalAppBinding = {},
        )
    }
}
