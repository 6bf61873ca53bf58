/*
 * Shows the screen confirming that a two-factor approval went through. The public entry point
 * passes its arguments to a UI function that also takes a modifier. That function picks one
 * description string by client and uses it as both the image content description and the body
 * text. Leaving the screen depends on the caller's navigateBack, which the close button calls.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.image.CustomImage
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.feature.bitIam.domain.model.externalApprove.ExternalClient

/**
 * Entry point for navigation. It forwards the callback and client unchanged and uses the default
 * modifier.
 */
@Composable
internal fun BitIam2FaApprovalSuccessScreen(
    navigateBack: () -> Unit,
    client: ExternalClient
) {
    BitIam2FaApprovalSuccessScreenUi(
        navigateBack = navigateBack,
        client = client
    )
}

/**
 * Lays out a scrolling, centred column: image, title, client-specific description and a close
 * button. The default modifier lets callers change the outer layout without changing the content.
 */
@Composable
internal fun BitIam2FaApprovalSuccessScreenUi(
    navigateBack: () -> Unit,
    client: ExternalClient,
    modifier: Modifier = Modifier
) {

    // Because enabled is false, this handler does not catch system back presses, so onBack never
    // runs and back goes to whatever lies below. Within this code, only the close button calls
    // navigateBack.
    BackHandler(onBack = {
        navigateBack()
    }, enabled = false)

    // The when is used as an expression, so it must cover every ExternalClient value. Adding a
    // client means adding a description string here. For example, EVO_CLIENT uses the Evo-specific
    // text.
    val description = when (client) {
        ExternalClient.MEINE_BIG_WEB -> R.string.BitIamApprovalSuccessScreen_Description
        ExternalClient.EVO_CLIENT -> R.string.BitIamApprovalSuccessScreen_Evo_Description
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = MeineBigTheme.colors.backgroundFlat_background)
            .verticalScroll(rememberScrollState())
            .padding(all = AppDimensions.regularContentPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.height(height = 48.dp))

        CustomImage(
            imageId = R.drawable.big_light_alltagstipps_green,
            contentDescription = stringResource(description),
            color = MeineBigTheme.colors.inputFieldHelper.backgroundFlat_enabled_success_content
        )

        Spacer(modifier = Modifier.height(height = 48.dp))

        TextHeading(
            type = TextHeadingType.H4,
            text = R.string.BitIamApprovalSuccessScreen_Title
        )

        Spacer(modifier = Modifier.height(height = 8.dp))

        TextBody(
            resourceId = description
        )

        Spacer(modifier = Modifier.weight(weight = 1f))

        ButtonPrimary(
            resourceId = R.string.BitIamApprovalSuccessScreen_Button_Close,
            onClick = navigateBack
        )
    }
}

/**
 * Previews the screen inside the nav bar frame with the approval route selected. It uses
 * EVO_CLIENT, so the Evo description is shown.
 */
@DefaultPreviews
@Composable
private fun BitIam2FaApprovalSuccessScreenUiPreview() {
    NavBarPreview(currentRoute = NavigationBitIam.BitIam2FaApprovalScreen, navBarItems = AvailableNavBarItems.navBarItems) {
        BitIam2FaApprovalSuccessScreenUi(
            navigateBack = { },
            client = ExternalClient.EVO_CLIENT
        )
    }
}
