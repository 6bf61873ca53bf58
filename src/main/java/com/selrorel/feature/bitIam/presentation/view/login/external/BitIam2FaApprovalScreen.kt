/*
 * Shows the approval screen for a second-factor login request from an external client, with a
 * countdown, a comparison code, client-specific texts and approve and decline buttons. The
 * stateful composable collects the view model's state, sets up a biometric prompt whose results go
 * back into the view model, and reacts to one-time view model events by navigating, opening the
 * prompt or storing an error for a dialog. The stateless UI composable only draws the state and
 * passes clicks on, so the preview can use it without a view model. Each navigation callback gets
 * the client from the state current when the event arrives.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrorel.common.core.util.biometry.authenticateWithBiometry
import com.selrorel.common.core.util.biometry.createBiometricPrompt
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.ui.R as CommonR
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.buttons.ButtonTertiary
import com.selrorel.common.ui.components.countdown.CircularCountdown
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.designsystem.components.dialogs.ErrorStatusCodeDialog
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.common.ui.util.handleTestId
import com.selrorel.common.ui.util.resourceEntryName
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.model.externalApprove.ExternalClient
import com.selrorel.feature.bitIam.domain.model.externalApprove.ExternalClient.EVO_CLIENT
import com.selrorel.feature.bitIam.domain.model.externalApprove.ExternalClient.MEINE_BIG_WEB

/**
 * Hosts the screen and turns view model events into calls to the four navigation callbacks; the
 * view model comes from Hilt unless a caller passes one in.
 */
@Composable
fun BitIam2FaApprovalScreen(
    navigateToApprovalDeclined: (ExternalClient) -> Unit,
    navigateToApprovalExpired: (ExternalClient) -> Unit,
    navigateToApprovalWithAppCode: (ExternalClient) -> Unit,
    navigateToApprovalSuccess: (ExternalClient) -> Unit,
    viewModel: BitIam2FaApprovalScreenViewModel = hiltViewModel(),
) {
    // The cast throws if the screen is not hosted in a FragmentActivity (or there is no activity);
    // the biometric prompt is built on this activity.
    val context = LocalActivity.current as FragmentActivity
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Saveable so an open error dialog survives activity recreation; null means no dialog.
    var errorState by rememberSaveable { mutableStateOf<BitIamErrorData?>(null) }
    // Both prompt strings are resolved here during composition because the event handler below is
    // not composable and cannot call stringResource.
    val promptInfoTitle = stringResource(CommonR.string.BitIam2FALoginScreen_Biometry_Title)
    val promptInfoNegativeButtonText = stringResource(CommonR.string.BitIam2FALoginScreen_Biometry_Cancel)

    // Setup of biometric prompt dialog
    val biometricPrompt = remember {
        // Built once without keys, so it stays bound to the activity and callbacks of the first
        // composition; the error code is converted to Int before it is forwarded.
        createBiometricPrompt(
            activity = context,
            onSuccess = { result -> viewModel.onBiometricPromptSuccess(result) },
            onError = { code, msg -> viewModel.onBiometricPromptError(code.toInt(), msg) },
            onFailed = { viewModel.onBiometricPromptFailed() }
        )
    }

    // Handle UI events from view model
    ObserveAsEvents(viewModel.uiEvent) { event ->
        when (event) {
            is BitIam2FaApprovalScreenUiEvent.NavigateToApprovalDeclined -> navigateToApprovalDeclined(uiState.client)
            is BitIam2FaApprovalScreenUiEvent.NavigateToApprovalExpired -> navigateToApprovalExpired(uiState.client)
            is BitIam2FaApprovalScreenUiEvent.NavigateToApproveWithAppCode -> navigateToApprovalWithAppCode(uiState.client)
            is BitIam2FaApprovalScreenUiEvent.NavigateToApproveSuccess -> navigateToApprovalSuccess(uiState.client)
            is BitIam2FaApprovalScreenUiEvent.ShowBiometricPrompt -> authenticateWithBiometry(
                biometricPrompt = biometricPrompt,
                title = promptInfoTitle,
                cancelText = promptInfoNegativeButtonText,
                cipher = event.cipher
            )
            is BitIam2FaApprovalScreenUiEvent.ShowErrorDialog -> errorState = event.error
        }
    }

    // Clicks only notify the view model; their outcome comes back through uiState or through the
    // events handled above.
    BitIam2FaApprovalScreenUi(
        uiState = uiState,
        onApproveClick = { viewModel.onApproveClick() },
        onDeclineClick = { viewModel.onDeclineClick() }
    )

    // Always composed and shown only while errorState is non-null; dismissing clears it, so a
    // later ShowErrorDialog event opens the dialog again.
    ErrorStatusCodeDialog(
        showDialog = errorState != null,
        statusCode = errorState?.statusCode,
        onDismiss = { errorState = null }
    )
}

/**
 * Stateless rendering of uiState; it holds no view model, which lets the preview call it directly.
 */
@Composable
fun BitIam2FaApprovalScreenUi(
    onApproveClick: () -> Unit,
    onDeclineClick: () -> Unit,
    uiState: BitIam2FaApprovalScreenUiState,
    modifier: Modifier = Modifier,
) {
    // An empty handler consumes system back, so the screen can only be left through a navigation
    // event from the view model.
    BackHandler {}
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MeineBigTheme.colors.backgroundFlat_background)
            .verticalScroll(rememberScrollState())
            .padding(AppDimensions.regularContentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(100.dp))

        // Gets both the remaining and the total seconds, for example 45 of 60, so the component
        // can show how much of the window is left.
        CircularCountdown(
            uiState.remainingSeconds,
            totalSeconds = uiState.totalSeconds,
            modifier = Modifier
                .padding(horizontal = 62.dp)
        )

        Spacer(Modifier.height(24.dp))

        TextHeading(
            type = TextHeadingType.H6,
            text = CommonR.string.BitIamApprovalScreen_Comparison_Code,
        )
        // While comparisonCode is null the heading shows an empty string; the test id comes from
        // the label resource's entry name plus "text".
        TextHeading(
            type = TextHeadingType.H4,
            text = uiState.comparisonCode.orEmpty(),
            testIdentifier = handleTestId(resourceEntryName(CommonR.string.BitIamApprovalScreen_Comparison_Code), "text")
        )

        Spacer(Modifier.height(48.dp))

        // Resolved outside the semantics block because stringResource is composable and the block
        // is not. For MEINE_BIG_WEB a separate accessibility string is read, and for EVO_CLIENT
        // the visible title is reused. Each when here is an expression, so a new ExternalClient
        // constant stops compilation until every branch is added.
        val titleContentDescription = when (uiState.client) {
            MEINE_BIG_WEB -> stringResource(CommonR.string.BitIamApprovalScreen_Title_a11y)
            EVO_CLIENT -> stringResource(CommonR.string.BitIamApprovalScreen_Evo_Title)
        }
        // The visible title resource is chosen per client and shown centred.
        TextHeading(
            type = TextHeadingType.H4,
            text = when (uiState.client) {
                MEINE_BIG_WEB -> CommonR.string.BitIamApprovalScreen_Title
                EVO_CLIENT -> CommonR.string.BitIamApprovalScreen_Evo_Title
            },
            textAlign = TextAlign.Center,
            modifier = Modifier
                .semantics {
                    contentDescription = titleContentDescription
                }
        )

        Spacer(Modifier.height(8.dp))

        // Same split as the title: MEINE_BIG_WEB has a separate accessibility text, while
        // EVO_CLIENT uses its visible description for both.
        TextBody(
            a11yId = when (uiState.client) {
                MEINE_BIG_WEB -> CommonR.string.BitIamApprovalScreen_Description_a11y
                EVO_CLIENT -> CommonR.string.BitIamApprovalScreen_Evo_Description
            },
            resourceId = when (uiState.client) {
                MEINE_BIG_WEB -> CommonR.string.BitIamApprovalScreen_Description
                EVO_CLIENT -> CommonR.string.BitIamApprovalScreen_Evo_Description
            },
        )

        Spacer(Modifier.height(48.dp))

        Spacer(Modifier.weight(1f))

        // The primary button only forwards to onApproveClick; any biometric step is started by the
        // view model.
        ButtonPrimary(
            resourceId = CommonR.string.BitIamApprovalScreen_Button_Approve,
            onClick = onApproveClick,
        )

        Spacer(Modifier.height(16.dp))

        ButtonTertiary(
            resourceId = CommonR.string.BitIamApprovalScreen_Button_Decline,
            onClick = onDeclineClick,
        )
    }
}

/**
 * Previews the stateless UI inside the nav bar frame for this route, with only the comparison code
 * set and all other state left at its defaults.
 */
@DefaultPreviews
@Composable
private fun BitIam2FaApprovalScreenUiPreview() {
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIam2FaApprovalScreen,
        navBarItems = AvailableNavBarItems.navBarItems,
        content = {
            BitIam2FaApprovalScreenUi(
                uiState = BitIam2FaApprovalScreenUiState(
                    comparisonCode = "ABCD",
                ),
                onApproveClick = {},
                onDeclineClick = {}
            )
        }
    )
}
