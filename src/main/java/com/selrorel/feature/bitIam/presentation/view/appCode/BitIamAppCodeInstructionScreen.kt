/*
 * Shows a static instruction screen with an image, a heading and an annotated introduction text,
 * followed by a button that moves on to the next step. The public entry composable only forwards
 * its two navigation callbacks to the UI composable, so the layout holds no state and previews can
 * render it with empty lambdas. Both the system back press and the top bar back button call
 * onNavigateBack, while the primary button calls onNavigateToSetAppCode. The scrolling content
 * takes all height left over, which keeps the button pinned at the bottom.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode

import androidx.activity.compose.BackHandler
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.image.CustomImage
import com.selrorel.common.ui.components.text.TextBodyAnnotated
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.handleTestId
import com.selrorel.common.ui.util.resourceEntryName

@Composable
fun BitIamAppCodeInstructionScreen(
    onNavigateToSetAppCode: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // Forwards both callbacks unchanged to the stateless UI composable.
    BitIamAppCodeInstructionScreenUI(onNavigateToSetAppCode, onNavigateBack)
}

@Composable
fun BitIamAppCodeInstructionScreenUI(
    onNavigateToSetAppCode: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // Intercepts the system back press while this screen is in composition, so back runs the same
    // callback as the top bar back button instead of the default back behaviour.
    BackHandler {
        onNavigateBack()
    }

    TopBarView(
        title = stringResource(R.string.BitIamAppCodeInstructionScreen_Title),
        backButtonAction = onNavigateBack,
        contentDescription = stringResource(R.string.BitIamAppCodeInstructionScreen_Title),
        content = {
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(color = MeineBigTheme.colors.backgroundFlat_background)
                        .padding(
                            horizontal = AppDimensions.regularContentPadding,
                            vertical = AppDimensions.regularContentPadding,
                        ),
            ) {
                // weight(1f) gives this column all the height that the bottom spacer and button
                // leave free, and verticalScroll lets long text scroll inside that area instead of
                // pushing the button off screen.
                Column(
                    modifier =
                        Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState()),
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    CustomImage(
                        imageId = R.drawable.big_pincode,
                        modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                    )
                    Spacer(modifier = Modifier.height(48.dp))
                    TextHeading(type = TextHeadingType.H4, text = R.string.BitIamAppCodeInstructionScreen_Description_Title)
                    Spacer(modifier = Modifier.height(8.dp))
                    // Takes a separate accessibility string resource alongside the displayed text,
                    // so screen readers can be given wording other than the visible annotated
                    // text.
                    TextBodyAnnotated(
                        resourceId = R.string.BitIamAppCodeInstructionScreen_Introduction,
                        a11yId = R.string.BitIamAppCodeInstructionScreen_Introduction_A11y,
                    )
                }
                Spacer(modifier = Modifier.height(48.dp))
                // The test identifier is built from the resource entry name of the label string,
                // so renaming that string resource also changes the input that handleTestId
                // receives for this button.
                ButtonPrimary(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onNavigateToSetAppCode,
                    text = stringResource(R.string.BitIamAppCodeScreen_Next),
                    testIdentifier =
                        handleTestId(
                            identifier = resourceEntryName(R.string.BitIamAppCodeScreen_Next),
                            element = "button",
                        ),
                )
            }
        },
    )
}

@DefaultPreviews
@Composable
private fun BitIamAppCodeInstructionScreenUIPreview() {
    // Renders the UI inside NavBarPreview with this screen's route marked as current and no-op
    // callbacks, so nothing navigates in the preview.
    NavBarPreview(currentRoute = NavigationBitIam.BitIamAppCodeInstructionScreen, navBarItems = AvailableNavBarItems.navBarItems) {
        BitIamAppCodeInstructionScreenUI(
            onNavigateToSetAppCode = { },
            onNavigateBack = { },
        )
    }
}
