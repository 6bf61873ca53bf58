/*
 * Shows a confirmation once a new app code has been set, with an image, a heading, a description
 * and one button. The outer composable only maps the profile navigation callback onto that button,
 * and the inner UI composable holds the layout. Back presses are swallowed, so the button is the
 * way out of this screen. A preview renders the screen inside the nav bar frame for its route.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change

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
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIamChangeAppCode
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
import com.selrorel.common.ui.util.handleTestId
import com.selrorel.common.ui.util.resourceEntryName

/**
 * Stateful entry point that keeps navigation out of the UI composable, so the layout can be
 * previewed with a plain callback.
 */
@Composable
internal fun BitIamSetNewAppCodeSuccessScreen(
    navigateToProfile: () -> Unit,
) {
    BitIamSetNewAppCodeSuccessScreenUI(
        onContinueClick = navigateToProfile
    )
}

@Composable
internal fun BitIamSetNewAppCodeSuccessScreenUI(
    onContinueClick: () -> Unit,
) {
    // Swallow back presses; the screen is only left through the button
    BackHandler(onBack = {})
    // The column scrolls so that content stays reachable on short screens; padding comes after
    // verticalScroll, so it sits inside the scrolled content and scrolls with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MeineBigTheme.colors.backgroundFlat_background)
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = AppDimensions.regularContentPadding,
                vertical = AppDimensions.regularContentPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Spacer(modifier = Modifier.height(48.dp))
        // The image uses the same string as the body text below it as its accessibility
        // description.
        CustomImage(
            imageId = R.drawable.big_light_alltagstipps_green,
            contentDescription = stringResource(id = R.string.BitIamSetNewAppCodeSuccessScreen_Description)
        )
        Spacer(modifier = Modifier.height(48.dp))

        TextHeading(
            text = R.string.BitIamSetNewAppCodeSuccessScreen_Title,
            type = TextHeadingType.H4
        )

        Spacer(modifier = Modifier.height(8.dp))

        TextBody(
            resourceId = R.string.BitIamSetNewAppCodeSuccessScreen_Description
        )
        Spacer(modifier = Modifier.weight(1f))
        // Both the label and the test identifier come from a string named for the confirmation
        // success screen; the identifier is that resource's entry name passed through handleTestId
        // with "button".
        ButtonPrimary(
            onClick = onContinueClick,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.BitIamConfirmationSuccessScreen_Close),
            testIdentifier = resourceEntryName(R.string.BitIamConfirmationSuccessScreen_Close)
                .handleTestId("button")
        )
    }

}

@DefaultPreviews
@Composable
private fun BitIamSetNewAppCodeSuccessScreenUIPreview() {
    // Draws the screen inside the nav bar frame with this screen's route set as current, and uses
    // a callback that does nothing.
    NavBarPreview(
        currentRoute = NavigationBitIamChangeAppCode.BitIamSetNewAppCodeSuccessScreen,
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
        BitIamSetNewAppCodeSuccessScreen(
            navigateToProfile = {}
        )
    }
}
