/*
 * Shows the screen where the user types an app code to approve a sign-in by an external client,
 * and connects it to a Hilt view model. The stateful composable collects the view model's UI
 * state, turns the remaining attempt count into an error text, and reacts to one-off events by
 * navigating or by storing an error for a dialog. The stateless UI composable gets only values and
 * callbacks, so the preview can drive it without a view model. It lays out the code field and both
 * buttons, and the keyboard's done action and the approve button share one callback.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.buttons.ButtonTertiary
import com.selrorel.common.ui.components.inputs.numberField.NumberFieldMessage
import com.selrorel.common.ui.components.inputs.numberField.NumberFieldMessages
import com.selrorel.common.ui.designsystem.components.dialogs.ErrorStatusCodeDialog
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.model.externalApprove.ExternalClient
import com.selrorel.feature.bitIam.presentation.view.components.AppCodeEntryField

/**
 * Stateful entry point. The client it receives is only handed on to the success navigation,
 * unchanged.
 */
@Composable
fun BitIam2FaApprovalWithAppCodeScreen(
    navigateBack: () -> Unit,
    navigateToAppCodeForgotten: () -> Unit,
    navigateToApprovalSuccess: (client: ExternalClient) -> Unit,
    onNavigateToAppLockedScreen: () -> Unit,
    client: ExternalClient,
    viewModel: BitIam2FaApprovalWithAppCodeScreenViewModel = hiltViewModel(),
) {
    // The state is collected with lifecycle awareness, so updates stop arriving while the screen
    // is below the started state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Holds the error for the dialog. Null means no dialog. It is set only by the ShowErrorDialog
    // event and cleared only by dismissing the dialog.
    val errorState = rememberSaveable { mutableStateOf<BitIamErrorData?>(null) }

    // Only counts of 1 and 2 produce a warning text. Any other value, such as 0 or 3, yields null,
    // which also turns off the field's error styling further down.
    val errorMessage =
        when (uiState.remainingAttempts) {
            1 -> stringResource(R.string.BitIam2FALoginScreen_AppCode_Error_OneAttempt)
            2 -> stringResource(R.string.BitIam2FALoginScreen_AppCode_Error_TwoAttempts)
            else -> null
        }

    // Each event is one-off and is handled once, so a navigation does not run again on
    // recomposition the way a state-driven check could.
    ObserveAsEvents(viewModel.uiEvent) { event ->
        when (event) {
            BitIam2FaApprovalWithAppCodeScreenUiEvent.NavigateToAppCodeForgotten -> {
                navigateToAppCodeForgotten.invoke()
            }

            BitIam2FaApprovalWithAppCodeScreenUiEvent.NavigateToApproveSuccess -> {
                // Passes the client the screen was opened with. The event itself carries no
                // client.
                navigateToApprovalSuccess.invoke(client)
            }

            is BitIam2FaApprovalWithAppCodeScreenUiEvent.ShowErrorDialog -> {
                // Storing the error recomposes the screen, and the dialog below becomes visible
                // with the error's status code.
                errorState.value = event.error
            }

            BitIam2FaApprovalWithAppCodeScreenUiEvent.NavigateToAppLockedScreen -> {
                onNavigateToAppLockedScreen.invoke()
            }
        }
    }

    // State values go down and view model method references go up, so the UI composable keeps no
    // state of its own beyond layout.
    BitIam2FaApprovalWithAppCodeScreenUi(
        navigateBack = navigateBack,
        appCode = uiState.appCode,
        onAppCodeChange = viewModel::onAppCodeChange,
        onApproveClick = viewModel::onApproveClick,
        onAppCodeForgottenClick = viewModel::onAppCodeForgottenClick,
        approveButtonEnabled = uiState.approveButtonEnabled,
        onNumberFieldFocusChange = viewModel::onNumberFieldFocusChange,
        errorMessage = errorMessage,
    )

    // The dialog's visibility follows errorState being non-null. The dismiss lambda resets it to
    // null, which closes the dialog until the next ShowErrorDialog event.
    ErrorStatusCodeDialog(
        errorState.value != null,
        errorState.value?.statusCode,
        { errorState.value = null },
    )
}

/**
 * The opt-in is needed for WindowInsets.isImeVisible, which is used below.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BitIam2FaApprovalWithAppCodeScreenUi(
    navigateBack: () -> Unit,
    appCode: String,
    onAppCodeChange: (String) -> Unit,
    onApproveClick: () -> Unit,
    onAppCodeForgottenClick: () -> Unit,
    approveButtonEnabled: Boolean,
    onNumberFieldFocusChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    errorMessage: String?,
) {
    // System back calls the same navigateBack as the toolbar's back button.
    BackHandler(
        onBack = navigateBack,
    )

    val isPortrait =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

    // In portrait the back icon always shows. In landscape it hides while the keyboard is open,
    // and takeIf then gives TopBarView a null action in place of navigateBack.
    val showNavigationIcon =
        if (isPortrait) {
            true
        } else {
            !WindowInsets.isImeVisible // Hide if keyboard is visible in landscape
        }

    val pageTitle = stringResource(R.string.BitIam2FaApprovalWithAppCodeScreen_Navigation_Title)
    TopBarView(
        title = pageTitle,
        backButtonAction = navigateBack.takeIf { showNavigationIcon },
        contentDescription = pageTitle,
    ) {
        // The outer column fills the screen, paints the background, scrolls and adds the content
        // padding. The inner column takes the remaining height through weight(1f) and has its own
        // scroll state.
        Column(
            modifier =
                modifier
                    .fillMaxSize()
                    .background(MeineBigTheme.colors.backgroundFlat_background)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = AppDimensions.regularContentPadding)
                    .padding(vertical = AppDimensions.regularContentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The field's accessibility text reuses the same title string as the top bar.
                val screenReaderPageTitle =
                    stringResource(R.string.BitIam2FaApprovalWithAppCodeScreen_Navigation_Title)
                // The done action on the keyboard calls onApproveClick and is gated by the same
                // approveButtonEnabled flag as the approve button, so both paths agree. isError is
                // true exactly when an attempts warning exists.
                AppCodeEntryField(
                    label = R.string.BitIam2FaApprovalWithAppCodeScreen_AppCodeLabel,
                    appCode = appCode,
                    onAppCodeChange = onAppCodeChange,
                    onDoneClick = onApproveClick,
                    isDoneEnabled = approveButtonEnabled,
                    a11yText = screenReaderPageTitle,
                    onNumberFieldFocusChange = onNumberFieldFocusChange,
                    isError = errorMessage != null,
                    isPortrait = isPortrait,
                    header = R.string.BitIam2FaApprovalWithAppCodeScreen_Header,
                    messages = {
                        if (errorMessage != null) {
                            NumberFieldErrorMessage(errorMessage)
                        }
                    },
                )

                // There is less vertical gap in landscape, where height is short, so the buttons
                // stay closer to the field.
                Spacer(
                    modifier =
                        Modifier.height(
                            if (isPortrait) {
                                112.dp
                            } else {
                                32.dp
                            },
                        ),
                )

                ButtonPrimary(
                    resourceId = R.string.BitIam2FaApprovalWithAppCodeScreen_Button_Approve,
                    onClick = onApproveClick,
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    enabled = approveButtonEnabled,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // This only reports the tap to the caller. Navigation happens later, through the
                // NavigateToAppCodeForgotten event.
                ButtonTertiary(
                    resourceId = R.string.BitIam2FaApprovalWithAppCodeScreen_Button_forgotAppCode,
                    onClick = onAppCodeForgottenClick,
                    modifier = Modifier.fillMaxWidth(),
                )

                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Wraps the single message in a one-element list, using the alert icon and the error outline
 * colour from the input field theme.
 */
@Composable
private fun NumberFieldErrorMessage(message: String) {
    NumberFieldMessages(
        messages =
            listOf(
                NumberFieldMessage(
                    message = message,
                    icon = R.drawable.big_alert,
                    color =
                        MeineBigTheme.colors.inputField
                            .backgroundFlat_enabled_error_outline,
                ),
            ),
    )
}

/**
 * The preview uses an empty code, a disabled approve button and a fixed error text, so it shows
 * the error styling. The route is built with a sample client argument.
 */
@DefaultPreviews
@Composable
private fun BitIam2FaApprovalWithAppCodeScreenUiPreview() {
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIam2FaApprovalWithAppCodeScreen("MEINE_BIG_WEB"),
        navBarItems = AvailableNavBarItems.navBarItems,
        content = {
            BitIam2FaApprovalWithAppCodeScreenUi(
                navigateBack = {},
                appCode = "",
                onAppCodeChange = {},
                onApproveClick = {},
                onAppCodeForgottenClick = {},
                approveButtonEnabled = false,
                onNumberFieldFocusChange = {},
                errorMessage = "Some error",
            )
        },
    )
}
