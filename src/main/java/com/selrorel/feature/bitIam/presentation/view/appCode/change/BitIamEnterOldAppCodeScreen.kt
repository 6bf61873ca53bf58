/*
 * Shows a screen where the user re-enters their current app code before moving on to set a new
 * one. The stateful composable collects the view model's UI state and one-off events. It turns the
 * remaining-attempt count into an inline error text. It maps each event to navigation, a custom
 * tab for account reset, or an error dialog. It then hands state and view-model callbacks to a
 * stateless UI composable that lays out the code field and the next and forgot buttons.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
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
import com.selrorel.common.ui.components.customtab.openCustomTabWithUri
import com.selrorel.common.ui.components.inputs.numberField.NumberFieldMessage
import com.selrorel.common.ui.components.inputs.numberField.NumberFieldMessages
import com.selrorel.common.ui.designsystem.components.dialogs.ErrorStatusCodeDialog
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.presentation.view.components.AppCodeEntryField

@Composable
fun BitIamEnterOldAppCodeScreen(
    onNavigateBackToProfile: () -> Unit,
    onNavigateToEnterNewAppCodeScreen: (String) -> Unit,
    viewModel: BitIamEnterOldAppCodeScreenViewModel = hiltViewModel(),
    onNavigateToWelcomeScreen: () -> Unit,
    onNavigateToAppLockedScreen: () -> Unit,
) {
    val context = LocalContext.current
    // Collection follows the lifecycle, so state updates are only gathered while the screen is at
    // least started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Kept in rememberSaveable so an error dialog that is already showing stays open when the
    // screen is recreated, for example on rotation.
    var errorData: BitIamErrorData? by rememberSaveable {
        mutableStateOf(null)
    }

    // Only exactly 2 or 1 remaining attempts produce a message. Any other count, such as 3 or 0,
    // yields null, which also leaves the field out of its error state.
    val errorMessage =
        when (uiState.remainingAttempts) {
            2 -> stringResource(R.string.BitIam2FALoginScreen_AppCode_Error_TwoAttempts)
            1 -> stringResource(R.string.BitIam2FALoginScreen_AppCode_Error_OneAttempt)
            else -> null
        }
    // Events are one-shot, so navigation or the dialog fires once per emission rather than on
    // every recomposition.
    ObserveAsEvents(viewModel.uiEvent) { event ->
        when (event) {
            is BitIamEnterOldAppCodeScreenEvent.NavigateToEnterNewAppCodeScreen ->
                onNavigateToEnterNewAppCodeScreen(event.oldAppCode)

            is BitIamEnterOldAppCodeScreenEvent.NavigateToAccountReset -> openCustomTabWithUri(context, event.uri)

            is BitIamEnterOldAppCodeScreenEvent.ShowErrorDialog -> {
                // Setting this non-null is what makes the ErrorStatusCodeDialog below appear.
                errorData = event.error
            }

            is BitIamEnterOldAppCodeScreenEvent.NavigateToAppLockedScreen -> onNavigateToAppLockedScreen()
        }
    }
    // Callbacks are passed as view-model method references, so the UI composable stays stateless
    // and previewable.
    BitIamEnterOldAppCodeScreenUI(
        errorMessage = errorMessage,
        appCode = uiState.appCode,
        nextButtonEnabled = uiState.nextEnabled,
        topBarBackButtonToProfileAction = onNavigateBackToProfile,
        onAppCodeChange = viewModel::onAppCodeChange,
        onNumberFieldFocusChange = viewModel::onNumberFieldFocusChanged,
        onNextClick = viewModel::onNextClick,
        onResetClick = viewModel::onResetClick,
        isLoading = uiState.isLoading,
        onNavigateBackToProfile = onNavigateBackToProfile,
    )

    // The dialog is visible while errorData is non-null. Dismissing clears it first and then goes
    // to the welcome screen, so the dialog does not reappear.
    ErrorStatusCodeDialog(
        showDialog = errorData != null,
        statusCode = errorData?.statusCode,
        onDismiss = {
            errorData = null
            onNavigateToWelcomeScreen()
        },
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BitIamEnterOldAppCodeScreenUI(
    errorMessage: String?,
    appCode: String,
    nextButtonEnabled: Boolean,
    topBarBackButtonToProfileAction: () -> Unit,
    onAppCodeChange: (String) -> Unit,
    onNumberFieldFocusChange: (Boolean) -> Unit,
    onNextClick: () -> Unit,
    onResetClick: () -> Unit,
    isLoading: Boolean,
    onNavigateBackToProfile: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The system back press always returns to the profile. The stateful screen passes the same
    // callback for the top-bar back button, so both exits behave the same.
    BackHandler(enabled = true, onNavigateBackToProfile)
    val isPortraitMode = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // The header is hidden only in landscape while the keyboard is visible. In portrait it is
    // always shown, and in landscape it is shown whenever the keyboard is closed.
    val showHeader = isPortraitMode || !WindowInsets.isImeVisible
    TopBarView(
        title = stringResource(R.string.BitIamEnterAppCodeScreen_Navigation_Title),
        backButtonAction = topBarBackButtonToProfileAction,
        contentDescription = stringResource(R.string.BitIamEnterAppCodeScreen_Navigation_Title),
        showTopBar = showHeader,
        content = {
            Column(
                modifier =
                    modifier
                        .fillMaxSize()
                        .background(MeineBigTheme.colors.backgroundFlat_background)
                        .verticalScroll(rememberScrollState())
                        .padding(
                            horizontal = AppDimensions.regularContentPadding,
                            vertical = AppDimensions.regularContentPadding,
                        ),
            ) {
                // weight(1f) makes this inner column fill the height left inside the outer column,
                // and it scrolls on its own when content overflows.
                Column(
                    modifier =
                        Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState()),
                ) {
                    // The keyboard Done action calls the same onNextClick as the Next button and
                    // is gated by the same enabled flag. Error styling follows whether an attempts
                    // message exists.
                    AppCodeEntryField(
                        label = R.string.BitIam2FALoginScreen_AppCodeLabel,
                        appCode = appCode,
                        onAppCodeChange = onAppCodeChange,
                        onDoneClick = onNextClick,
                        isDoneEnabled = nextButtonEnabled,
                        a11yText = stringResource(R.string.BitIam2FALoginScreen_Navigation_Title),
                        onNumberFieldFocusChange = onNumberFieldFocusChange,
                        isError = errorMessage != null,
                        isPortrait = isPortraitMode,
                        header = R.string.BitIamEnterAppCodeScreen_Header,
                        messages = {
                            if (errorMessage != null) {
                                // Rendered only when one or two attempts remain, since
                                // errorMessage is null otherwise.
                                NumberFieldErrorMessage(message = errorMessage)
                            }
                        },
                    )
                    // The gap above the buttons is 112 dp in portrait but only 32 dp in landscape,
                    // so the buttons stay reachable when vertical space is short.
                    Spacer(
                        modifier =
                            Modifier.height(
                                if (isPortraitMode) 112.dp else 32.dp,
                            ),
                    )
                    // Enabled state and the loading indicator both come from the view model's UI
                    // state, so a request in progress is shown on this button.
                    ButtonPrimary(
                        resourceId = R.string.BitIamEnterAppCodeScreen_Button_Next,
                        onClick = onNextClick,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = nextButtonEnabled,
                        isLoading = isLoading,
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // The tap goes only to the view model. The account-reset custom tab opens only
                    // when it emits NavigateToAccountReset.
                    ButtonTertiary(
                        resourceId = R.string.BitIamEnterAppCodeScreen_Button_ForgotAppCode,
                        onClick = onResetClick,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // A small bottom gap after the last button inside the scrolling column.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        },
    )
}

@Composable
private fun NumberFieldErrorMessage(message: String) {
    // Wraps the text in a single-item list with the alert icon and the error outline colour, which
    // is the form NumberFieldMessages takes.
    val errorMessage =
        listOf(
            NumberFieldMessage(
                message = message,
                icon = R.drawable.big_alert,
                color = MeineBigTheme.colors.inputField.backgroundFlat_enabled_error_outline,
            ),
        )
    NumberFieldMessages(messages = errorMessage)
}

@DefaultPreviews
@Composable
private fun BitIamEnterOldAppCodeScreenUIPreview() {
    // The preview renders the UI inside the navigation bar with an empty code, the Next button
    // disabled, no error and no-op callbacks.
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIamEnterOldAppCodeScreen,
        navBarItems = AvailableNavBarItems.navBarItems,
        content = {
            BitIamEnterOldAppCodeScreenUI(
                errorMessage = null,
                appCode = "",
                nextButtonEnabled = false,
                topBarBackButtonToProfileAction = {},
                onAppCodeChange = {},
                onNumberFieldFocusChange = {},
                onNextClick = {},
                onResetClick = {},
                isLoading = false,
                onNavigateBackToProfile = {},
            )
        },
    )
}
