/*
 * Provides shared composable lambdas for the feedback screen: two empty contents, an info icon and
 * a preview of the whole screen with sample device data. Each is built once as a top-level value
 * through composableLambdaInstance, with a fixed integer key and tracked set to false.
 */
package com.selrorel.feature.profile.presentation.view.feedback

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.MeineBigTheme

/**
 * Draws nothing, for slots that need a composable but no content.
 */
internal val firstEmptyContent = composableLambdaInstance(
    key = -1301125431, // Key identifying this composable lambda.
    tracked = false,
    block = @Composable {}
)

/**
 * Has the same empty body as firstEmptyContent but is kept apart by its own key.
 */
internal val secondEmptyContent = composableLambdaInstance(
    key = 923249088, // Key identifying this composable lambda.
    tracked = false,
    block = @Composable {}
)

internal val appProtocolInfoIcon = composableLambdaInstance(
    key = 1924512161, // Key identifying this composable lambda.
    tracked = false,
    block = @Composable {
        // The string resource serves as the icon's accessibility description, and the height is
        // fixed at 44 dp.
        Icon(
            painter = painterResource(id = R.drawable.big_blue_info_kreis),
            contentDescription = stringResource(id = R.string.FeedbackScreen_AppProtocolInfo),
            modifier = Modifier.height(44.dp),
            tint = MeineBigTheme.colors.card.primary_content,
        )
    }
)

internal val feedbackScreenPreview = composableLambdaInstance(
    key = 2004569596, // Key identifying this composable lambda.
    tracked = false,
    block = @Composable {
        // Arguments are positional: each callback is a no-op and each boolean is false, leaving
        // the sample state to drive the preview.
        FeedbackScreenUi(
            FeedbackUiState(
                deviceInformation = FeedbackDeviceInformationState(
                    deviceModel = "• Device: Pixel 6",
                    appVersion = "• App-Version: 1.0.0",
                    osVersionPlatform = "• OS Version: Android 12 (SDK 31)"
                ),
                appProtocolVisible = true
            ),
            {},
            {},
            false,
            {},
            false,
            {},
            {},
            {},
            {},
            false,
            {},
            false,
            {},
            { _, _ -> },
            {}
        )
    }
)
