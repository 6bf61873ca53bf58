/*
 * Renders the app-code login step in Compose and turns the view model's state and one-shot events
 * into screen actions. BitIam2FALoginScreen collects uiState, maps the remaining attempts to an
 * error text, forwards input to the view model, and answers each uiEvent by calling a navigation
 * lambda, opening a custom tab or raising an error dialog. BitIam2FALoginScreenUI is stateless: it
 * gets every value and callback as a parameter and lays out the code field and two buttons,
 * adjusting to orientation and keyboard visibility. The preview drives that stateless layout with
 * fixed values.
 */
package com.selrorel.feature.bitIam.presentation.view.login.twoFA

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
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

/**
 * Stateful entry point: it owns the view model link and the dialog state, and passes only plain
 * values and callbacks down to BitIam2FALoginScreenUI, which keeps the layout previewable without
 * a view model.
 */
@Composable
fun BitIam2FALoginScreen(
    navigateBack: () -> Unit,
    onNavigateToAppLockedScreen: () -> Unit,
    onNavigateToHomeScreen: () -> Unit,
    onNavigateToIdentification: () -> Unit,
    onNavigateToWelcomeScreen: () -> Unit,
    navigateToBiometrySetUpScreen: (needsIdentification: Boolean) -> Unit,
    viewModel: BitIam2FALoginScreenViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // A non-null value shows the error dialog. Only the ShowErrorDialog event sets it, and only
    // the dialog's dismiss clears it.
    val showAlertDialog = rememberSaveable { mutableStateOf<BitIamErrorData?>(null) }

    // Only a count of 2 or 1 yields a message, so 3, 0 or any other value gives null. Null also
    // turns off the field's error styling, because the layout derives isError from errorMessage !=
    // null. Example: remainingAttempts = 1 selects the one-attempt string.
    val errorMessage = when (state.remainingAttempts) {
        2 -> stringResource(id = R.string.BitIam2FALoginScreen_AppCode_Error_TwoAttempts)
        1 -> stringResource(id = R.string.BitIam2FALoginScreen_AppCode_Error_OneAttempt)
        else -> null
    }

    // Each one-shot event is mapped onto a callback. Account reset opens the event's uri in a
    // custom tab using the screen's context instead of navigating in-app. ShowErrorDialog only
    // stores the error, and the dialog below reacts to that state.
    ObserveAsEvents(viewModel.uiEvent) { event ->
        when (event) {
            is BitIam2FALoginScreenEvent.NavigateToAppLockedScreen -> onNavigateToAppLockedScreen()
            is BitIam2FALoginScreenEvent.NavigateToHomeScreen -> onNavigateToHomeScreen()
            is BitIam2FALoginScreenEvent.NavigateToIdentification -> onNavigateToIdentification()

            is BitIam2FALoginScreenEvent.NavigateToAccountReset -> openCustomTabWithUri(context, event.uri)
            is BitIam2FALoginScreenEvent.ShowErrorDialog -> showAlertDialog.value = event.error
            is BitIam2FALoginScreenEvent.NavigateToBiometrySetUp -> navigateToBiometrySetUpScreen(event.needsIdentification)

            is BitIam2FALoginScreenEvent.NavigateUp -> navigateBack()
        }
    }

    // remember(viewModel) keeps the same method-reference instances across recompositions while
    // the view model is unchanged. onResetClick, by contrast, is a new lambda on every
    // recomposition.
    BitIam2FALoginScreenUI(
        errorMessage = errorMessage,
        appCode = state.appCode,
        onAppCodeChange = remember(viewModel) { viewModel::onAppCodeChange },
        onNumberFieldFocusChange = remember(viewModel) { viewModel::onNumberFieldFocusChanged },

        loginButtonEnabled = state.loginButtonEnabled,
        onLoginClick = remember(viewModel) { viewModel::onLoginClick },
        onResetClick = { viewModel.onResetClick() },

        isLoading = state.isLoading,

        topBarBackButtonAction = navigateBack,
    )

    // The dialog stays visible for as long as an error is stored, and it shows that error's status
    // code.
    ErrorStatusCodeDialog(
        showDialog = showAlertDialog.value != null,
        statusCode = showAlertDialog.value?.statusCode,
        onDismiss = remember(showAlertDialog, onNavigateToWelcomeScreen) {
            {
                // The error is cleared before navigating, so the dialog closes. Every dismissal
                // therefore ends on the welcome screen, whatever the status code.
                showAlertDialog.value = null
                onNavigateToWelcomeScreen()
            }
        },
    )
}

/**
 * The opt-in is required for WindowInsets.isImeVisible, which is read below.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BitIam2FALoginScreenUI(
    errorMessage: String?,

    appCode: String,

    loginButtonEnabled: Boolean,

    topBarBackButtonAction: () -> Unit,

    onAppCodeChange: (String) -> Unit,
    onNumberFieldFocusChange: (Boolean) -> Unit,

    onLoginClick: () -> Unit,
    onResetClick: () -> Unit,

    isLoading: Boolean,
) {
    val configuration = LocalConfiguration.current
    val isPortraitOrientation = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    // The top bar title is hidden only in landscape while the keyboard is open. Portrait always
    // keeps it, and landscape without the keyboard keeps it too.
    val isTopBarTitleVisible = isPortraitOrientation || !WindowInsets.isImeVisible

    TopBarView(
        title = stringResource(id = R.string.BitIam2FALoginScreen_Navigation_Title),
        backButtonAction = topBarBackButtonAction,
        contentDescription = stringResource(id = R.string.BitIam2FALoginScreen_Navigation_Title),
        showTopBar = isTopBarTitleVisible,
    ) {
        // Vertical scrolling keeps the buttons reachable when landscape mode or the keyboard
        // shortens the screen. The padding comes after verticalScroll in the chain, so it sits
        // inside the scrolled content.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .background(color = MeineBigTheme.colors.backgroundFlat_background)
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = AppDimensions.regularContentPadding,
                    vertical = AppDimensions.regularContentPadding,
                ),
        ) {
            // The keyboard's done action calls the same onLoginClick as the primary button and is
            // gated by the same loginButtonEnabled flag. The messages slot draws nothing when
            // errorMessage is null.
            AppCodeEntryField(
                label = R.string.BitIam2FALoginScreen_AppCodeLabel,
                appCode = appCode,
                onAppCodeChange = onAppCodeChange,
                onDoneClick = onLoginClick,
                isDoneEnabled = loginButtonEnabled,
                a11yText = stringResource(id = R.string.BitIam2FALoginScreen_Navigation_Title),
                onNumberFieldFocusChange = onNumberFieldFocusChange,
                isError = errorMessage != null,
                isPortrait = isPortraitOrientation,
                header = R.string.BitIam2FALoginScreen_EnterAppCode,
                messages = {
                    if (errorMessage != null)
                        NumberFieldErrorMessage(
                            message = errorMessage,
                        )
                },
            )

            // The gap above the login button is 112dp in portrait and 32dp in landscape, which
            // leaves room for the field and keyboard on short screens.
            Spacer(modifier = Modifier.height(if (isPortraitOrientation) 112.dp else 32.dp))
            // isLoading is passed only to this button. The tertiary reset button below stays
            // clickable while loading.
            ButtonPrimary(
                resourceId = R.string.BitIam2FALoginScreen_Button_logOn,
                onClick = onLoginClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = loginButtonEnabled,
                isLoading = isLoading,
            )

            Spacer(modifier = Modifier.height(16.dp))
            ButtonTertiary(
                resourceId = R.string.BitIam2FALoginScreen_Button_forgotAppCode,
                onClick = onResetClick,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Wraps a single text into the one-element list that NumberFieldMessages expects, adding the alert
 * icon and the error outline colour.
 */
@Composable
private fun NumberFieldErrorMessage(
    message: String,
) {
    NumberFieldMessages(
        messages = listOf(
            NumberFieldMessage(
                message = message,
                icon = R.drawable.big_alert,
                color = MeineBigTheme.colors.inputField.backgroundFlat_enabled_error_outline,
            ),
        ),
    )
}

/**
 * Shows the stateless layout inside the nav bar frame for this route, with a three-digit code, a
 * disabled login button and a sample error text so the error styling is visible.
 */
@DefaultPreviews
@Composable
private fun BitIam2FALoginScreenUIPreview() {
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIam2FALoginScreen(),
        navBarItems = AvailableNavBarItems.navBarItems,
    ) {
        BitIam2FALoginScreenUI(
            errorMessage = "Das 2-Faktor-Passwort wurde falsch eingegeben. Sie haben noch 2 Versuche.",

            appCode = "123",
            onAppCodeChange = {},
            onNumberFieldFocusChange = {},

            onLoginClick = {},
            loginButtonEnabled = false,

            onResetClick = {},

            isLoading = false,

            topBarBackButtonAction = {},
        )
    }
}
