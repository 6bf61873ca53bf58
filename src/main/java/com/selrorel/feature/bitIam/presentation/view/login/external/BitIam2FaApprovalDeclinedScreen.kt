/*
 * Shows a full-screen notice that an approval request was declined, with an error-coloured icon, a
 * title, a description chosen by the external client and a close button. The public composable
 * only forwards its callback and client to the UI composable, which also accepts a modifier for
 * callers and the preview. The system back gesture and the close button both invoke the same
 * navigateBack lambda, so the screen has a single exit path. A preview renders the UI inside a
 * nav-bar frame.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.selrorel.common.ui.util.VerticalSpacer
import com.selrorel.common.ui.util.resourceEntryName
import com.selrorel.feature.bitIam.domain.model.externalApprove.ExternalClient

@Composable
fun BitIam2FaApprovalDeclinedScreen(
    navigateBack: () -> Unit,
    client: ExternalClient
) {
    // Keeps the screen-level entry free of layout parameters, so callers cannot pass a modifier
    // here.
    BitIam2FaApprovalDeclinedScreenUi(
        navigateBack = navigateBack,
        client = client
    )
}

@Composable
fun BitIam2FaApprovalDeclinedScreenUi(
    navigateBack: () -> Unit,
    client: ExternalClient,
    modifier: Modifier = Modifier
) {
    // Intercepts system back while this screen is composed and routes it to navigateBack instead
    // of the default back handling.
    BackHandler(onBack = navigateBack)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MeineBigTheme.colors.backgroundFlat_background)
            .verticalScroll(rememberScrollState())
            .padding(AppDimensions.regularContentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(48.dp))

        // The when over the enum has no else branch, so adding an ExternalClient constant stops
        // compilation until it gets a description; for example, EVO_CLIENT selects the
        // Evo-specific text.
        val description = when (client) {
            ExternalClient.MEINE_BIG_WEB -> R.string.BitIamApprovalDeclinedScreen_Description
            ExternalClient.EVO_CLIENT -> R.string.BitIamApprovalDeclinedScreen_Evo_Description
        }

        // The test identifier is built from the chosen description resource rather than the image,
        // tying the icon's identifier to the client.
        CustomImage(
            imageId = com.selrorel.common.ui.R.drawable.big_schliessen_kreis,
            testIdentifier = resourceEntryName(description),
            color = MeineBigTheme.colors.inputField.backgroundFlat_enabled_error_outline
        )

        Spacer(modifier = Modifier.height(48.dp))

        TextHeading(
            text = R.string.BitIamApprovalDeclinedScreen_Title,
            type = TextHeadingType.H4
        )

        Spacer(modifier = Modifier.height(8.dp))

        TextBody(
            resourceId = description
        )

        // Guarantees at least 32dp between the description and the close button.
        VerticalSpacer(32.dp)

        Spacer(modifier = Modifier.weight(1f))

        ButtonPrimary(
            resourceId = R.string.BitIamApprovalDeclinedScreen_Button_Close,
            onClick = navigateBack
        )
    }
}

@DefaultPreviews
@Composable
private fun BitIam2FaApprovalDeclinedScreenUiPreview() {
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIam2FaApprovalScreen,
        navBarItems = AvailableNavBarItems.navBarItems,
    ) {
        // Only the MEINE_BIG_WEB description is shown in the preview.
        BitIam2FaApprovalDeclinedScreenUi(navigateBack = { }, client = ExternalClient.MEINE_BIG_WEB)
    }
}
