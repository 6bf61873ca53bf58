/*
 * Lets the user enter an app code, with a login button and a forgot-code button, on the screen
 * reached through the biometry-activation route. The stateful composable reads UI state and
 * one-shot events from a Hilt view model and turns the remaining-attempt count into a warning
 * text. It passes plain values and callbacks to a stateless layout composable. Events drive
 * navigation, opening a custom tab or an error dialog. The dialog's state lives only in this
 * screen, not in the view model.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric

import android.content.res.Configuration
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

/**
 * The view model owns the code, button and attempt state; this function owns only the dialog error
 * and the mapping from events to navigation callbacks.
 */
@Composable
fun BitIamActivateBiometryScreen(
    navigateBack: () -> Unit,
    navigateToAppLockedScreen: () -> Unit,
    viewModel: BitIamActivateBiometryScreenViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // rememberSaveable keeps a pending error across recreation such as rotation, so the dialog
    // reappears instead of being lost; null means no dialog.
    var errorState by rememberSaveable { mutableStateOf<BitIamErrorData?>(null) }
    // Recomputed on each recomposition from the attempt count: 2 gives the two-attempts text and 1
    // gives the one-attempt text. Any other value, for example 3 or 0, gives null, so no message
    // is shown and the field is not marked as an error.
    val errorMessage =
        when (uiState.remainingAttempts) {
            1 -> stringResource(R.string.BitIam2FALoginScreen_AppCode_Error_OneAttempt)
            2 -> stringResource(R.string.BitIam2FALoginScreen_AppCode_Error_TwoAttempts)
            else -> null
        }
    // Each event is handled once as it arrives. Navigation events call the callbacks passed in,
    // the reset event opens its URI in a custom tab using the local context, and an error event
    // only stores the error, which the dialog below reacts to.
    ObserveAsEvents(
        flow = viewModel.uiEvent,
        onEvent = { event ->
            when (event) {
                is BitIamActivateBiometryScreenEvent.NavigateToAppLockedScreen ->
                    navigateToAppLockedScreen()
                is BitIamActivateBiometryScreenEvent.NavigateToAccountReset ->
                    openCustomTabWithUri(context, event.uri)
                is BitIamActivateBiometryScreenEvent.ShowErrorDialog -> errorState = event.error
                is BitIamActivateBiometryScreenEvent.NavigateBack -> navigateBack()
            }
        }
    )
    // Login can start from the button or from the keyboard's done action, and both call the same
    // view model method.
    BitIamActivateBiometryScreenUI(
        errorMessage = errorMessage,
        appCode = uiState.appCode,
        loginButtonEnabled = uiState.loginButtonEnabled,
        loginButtonLoading = uiState.loginButtonLoading,
        topBarBackButtonAction = navigateBack,
        onAppCodeChange = viewModel::onAppCodeChange,
        onNumberFieldFocusChange = viewModel::onNumberFieldFocusChanged,
        onLoginClick = viewModel::onLoginClick,
        onResetClick = { viewModel.onResetClick() }
    )
    // Shown whenever errorState is non-null. Dismissing clears the state before navigating back,
    // so the dialog cannot show again if this screen stays composed.
    ErrorStatusCodeDialog(
        showDialog = errorState != null,
        statusCode = errorState?.statusCode,
        onDismiss = {
            errorState = null
            navigateBack()
        }
    )
}

/**
 * Stateless: everything it shows comes from its parameters, which is what lets the preview below
 * render it with fixed values.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BitIamActivateBiometryScreenUI(
    errorMessage: String?,
    appCode: String,
    loginButtonEnabled: Boolean,
    loginButtonLoading: Boolean,
    topBarBackButtonAction: () -> Unit,
    onAppCodeChange: (String) -> Unit,
    onNumberFieldFocusChange: (Boolean) -> Unit,
    onLoginClick: () -> Unit,
    onResetClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Checked on each recomposition, so rotating the device switches the spacing and top-bar rules
    // below.
    val isPortrait: Boolean =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // True in portrait whatever the keyboard does. In landscape it is true only while the soft
    // keyboard is hidden, so the top bar disappears while the keyboard is open in landscape.
    val isImeHidden = isPortrait || !WindowInsets.isImeVisible

    TopBarView(
        title = stringResource(R.string.BitIam2FALoginScreen_Navigation_Title),
        backButtonAction = topBarBackButtonAction,
        contentDescription = stringResource(R.string.BitIam2FALoginScreen_Navigation_Title),
        showTopBar = isImeHidden,
        content = {
            Column(
                modifier =
                    modifier
                        .fillMaxSize()
                        .background(color = MeineBigTheme.colors.backgroundFlat_background)
                        .verticalScroll(rememberScrollState())
                        .padding(
                            horizontal = AppDimensions.regularContentPadding,
                            vertical = AppDimensions.regularContentPadding
                        )
            ) {
                // weight(1f) gives this inner column the height left in the outer column, and it
                // scrolls its own content within that height.
                Column(
                    modifier =
                        Modifier.weight(1f).verticalScroll(rememberScrollState())
                ) {
                    // The done action is enabled by the same flag as the login button. The field
                    // is marked as an error exactly when an attempt warning exists, and the
                    // warning is rendered through the messages slot.
                    AppCodeEntryField(
                        label = R.string.BitIam2FALoginScreen_AppCodeLabel,
                        appCode = appCode,
                        onAppCodeChange = onAppCodeChange,
                        onDoneClick = onLoginClick,
                        isDoneEnabled = loginButtonEnabled,
                        a11yText = stringResource(R.string.BitIam2FALoginScreen_Navigation_Title),
                        onNumberFieldFocusChange = onNumberFieldFocusChange,
                        isError = errorMessage != null,
                        isPortrait = isPortrait,
                        header = R.string.BitIam2FALoginScreen_EnterAppCode,
                        messages = {
                            if (errorMessage != null) NumberFieldErrorMessage(errorMessage)
                        }
                    )

                    // Vertical gap between field and button: 112dp in portrait, 32dp in landscape,
                    // where there is less height.
                    Spacer(modifier = Modifier.height(if (isPortrait) 112.dp else 32.dp))

                    ButtonPrimary(
                        resourceId = R.string.BitIam2FALoginScreen_Button_logOn,
                        enabled = loginButtonEnabled,
                        isLoading = loginButtonLoading,
                        onClick = onLoginClick,
                        modifier = Modifier.fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    ButtonTertiary(
                        resourceId = R.string.BitIam2FALoginScreen_Button_forgotAppCode,
                        onClick = onResetClick,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    )
}

/**
 * Wraps one message in a single-item list with the alert icon and the error outline colour of
 * input fields.
 */
@Composable
private fun NumberFieldErrorMessage(message: String) {
    NumberFieldMessages(
        messages =
            listOf(
                NumberFieldMessage(
                    message = message,
                    icon = R.drawable.big_alert,
                    color = MeineBigTheme.colors.inputField.backgroundFlat_enabled_error_outline
                )
            )
    )
}

/**
 * Renders the empty initial state inside the navigation bar preview: no code, disabled button, no
 * warning, and callbacks that do nothing.
 */
@DefaultPreviews
@Composable
private fun BitIamActivateBiometryScreenUIPreview() {
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIamActivateBiometryScreen,
        navBarItems = AvailableNavBarItems.navBarItems,
        content = {
            BitIamActivateBiometryScreenUI(
                errorMessage = null,
                appCode = "",
                loginButtonEnabled = false,
                loginButtonLoading = false,
                topBarBackButtonAction = { },
                onAppCodeChange = { },
                onNumberFieldFocusChange = { },
                onLoginClick = { },
                onResetClick = { },
            )
        }
    )
}
