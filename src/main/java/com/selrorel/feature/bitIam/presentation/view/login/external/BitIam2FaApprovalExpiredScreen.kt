/*
 * Shows a full-screen notice that a two-factor approval request has expired, with description text
 * chosen by which external client made the request. The public entry only forwards its arguments
 * to the Ui composable, which takes a modifier from callers. Both the system back gesture and the
 * close button call the same navigateBack callback, so the screen has no state or result of its
 * own.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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

@Composable
fun BitIam2FaApprovalExpiredScreen(navigateBack: () -> Unit, client: ExternalClient) {
    BitIam2FaApprovalExpiredScreenUi(
        navigateBack,
        client,
    )
}

@Composable
fun BitIam2FaApprovalExpiredScreenUi(
    navigateBack: () -> Unit,
    client: ExternalClient,
    modifier: Modifier = Modifier
) {
    // System back is intercepted and routed to navigateBack, so leaving by gesture behaves exactly
    // like tapping the close button.
    BackHandler(onBack = { navigateBack() })

    // Background comes before verticalScroll, so it fills the whole viewport rather than only the
    // content; padding comes after, so it scrolls along with the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = MeineBigTheme.colors.backgroundFlat_background)
            .verticalScroll(rememberScrollState())
            .padding(AppDimensions.regularContentPadding)
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(48.dp))
        // Used as an expression without else, this when must name every ExternalClient value, so
        // adding a client fails compilation here until it is given a description string.
        val descriptionResource = when (client) {
            ExternalClient.MEINE_BIG_WEB -> R.string.BitIamApprovalExpiredScreen_Description
            ExternalClient.EVO_CLIENT -> R.string.BitIamApprovalExpiredScreen_Evo_Description
        }
        // The same client-specific string serves as the clock image's accessibility description
        // and as the body text below the title.
        CustomImage(
            imageId = R.drawable.big_uhr,
            contentDescription = stringResource(descriptionResource),
            color = MeineBigTheme.colors.inputField.backgroundFlat_enabled_error_outline
        )
        Spacer(modifier = Modifier.height(48.dp))
        TextHeading(
            text = R.string.BitIamApprovalExpiredScreen_Title,
            type = TextHeadingType.H4
        )
        Spacer(modifier = Modifier.height(8.dp))
        TextBody(resourceId = descriptionResource)
        Spacer(modifier = Modifier.weight(1f))
        ButtonPrimary(resourceId = R.string.BitIamApprovalExpiredScreen_Button_Close, onClick = navigateBack)
    }
}

@DefaultPreviews
@Composable
private fun BitIam2FaApprovalExpiredScreenUiPreview() {
    // Previews the MEINE_BIG_WEB variant through the outer entry point, framed by a nav bar whose
    // current route is the approval screen.
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIam2FaApprovalScreen,
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
        BitIam2FaApprovalExpiredScreen(
            {},
            ExternalClient.MEINE_BIG_WEB
        )
    }
}
