/*
 * Renders the screen where the user re-enters an app code to confirm it, linking a Hilt view
 * model's state and one-shot events to a stateless layout. The public composable reads uiState for
 * the field contents, the mismatch flag, button enablement and loading, and sends input, focus and
 * confirm actions back to the view model. Each event from uiEvent either calls onNextClick or
 * stores an error that opens a status-code dialog. Dismissing that dialog clears the error and
 * moves to the welcome screen. While loading, back navigation and the input field are blocked, and
 * the confirm button receives the loading flag.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.buttons.ButtonSecondary
import com.selrorel.common.ui.components.inputs.numberField.NumberFieldMessages
import com.selrorel.common.ui.components.inputs.numberField.getDefaultNumberFieldMessage
import com.selrorel.common.ui.designsystem.components.dialogs.ErrorStatusCodeDialog
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.common.ui.util.handleTestId
import com.selrorel.common.ui.util.resourceEntryName
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.presentation.view.components.AppCodeEntryField

@Composable
fun BitIamReEnterAppCodeScreen(
    onNextClick: () -> Unit,
    navigateToSetAppCodeScreen: () -> Unit,
    onNavigateBack: () -> Unit,
    onNavigateToWelcomeScreen: () -> Unit,
    viewModel: BitIamReEnterAppCodeViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so the layout recomposes from the view model's latest
    // state only while the screen's lifecycle is active.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Kept in rememberSaveable so an open error dialog survives recreation such as rotation; null
    // means no dialog is shown.
    var errorState by rememberSaveable { mutableStateOf<BitIamErrorData?>(null) }

    // Navigation and errors come through uiEvent rather than uiState, so they are handled when
    // emitted instead of being held as persistent screen state.
    ObserveAsEvents(
        flow = viewModel.uiEvent,
    ) { event ->
        when (event) {
            is BitIamReEnterAppCodeUiEvent.NavigateToBitIamSuccessAppCode -> onNextClick()
            is BitIamReEnterAppCodeUiEvent.ShowErrorDialog -> {
                // A non-null error makes showDialog true below, so the status-code dialog appears
                // on the next recomposition.
                errorState = event.error
            }
        }
    }

    // Input, focus and confirm callbacks go straight to the view model, so validation and
    // enablement are decided there and come back through uiState.
    BitIamReEnterAppCodeScreenUI(
        onConfirmClick = viewModel::onConfirmClick,
        errorAppCodeNotMatch = uiState.errorAppCodeNotMatch,
        appCode = uiState.appCode,
        confirmButtonEnabled = uiState.confirmButtonEnabled,
        onAppCodeChange = viewModel::onAppCodeChange,
        navigateToSetAppCodeScreen = navigateToSetAppCodeScreen,
        onNavigateBack = onNavigateBack,
        onNumberFieldFocusChange = viewModel::onNumberFieldFocusChanged,
        isLoading = uiState.isLoading,
    )

    // Error Dialog
    ErrorStatusCodeDialog(
        showDialog = errorState != null,
        statusCode = errorState?.statusCode,
        onDismiss = {
            errorState = null
            onNavigateToWelcomeScreen()
        },
    )
}

/**
 * Stateless layout: every value and callback comes from the caller. onNumberFieldFocusChange
 * defaults to a no-op, so callers may omit it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun BitIamReEnterAppCodeScreenUI(
    onConfirmClick: () -> Unit,
    errorAppCodeNotMatch: Boolean,
    appCode: String,
    onAppCodeChange: (String) -> Unit,
    navigateToSetAppCodeScreen: () -> Unit,
    confirmButtonEnabled: Boolean,
    onNavigateBack: () -> Unit,
    isLoading: Boolean,
    onNumberFieldFocusChange: (Boolean) -> Unit = {},
) {
    val configuration = LocalConfiguration.current
    // Any orientation other than portrait, including undefined, counts as landscape here. That
    // affects top bar visibility, the field layout and the spacer height.
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    // Handle back press
    BackHandler {
        // System back does nothing while isLoading is true. This matches the top bar back button
        // below, so both exits are blocked in the same way.
        if (!isLoading) {
            onNavigateBack()
        }
    }

    // Top Bar navigation visibility based on orientation and keyboard
    val navigationVisibility = if (isPortrait) true else !WindowInsets.isImeVisible

    val appTitle = stringResource(id = R.string.BitIamReEnterAppCodeScreen_Title)
    val setAppCodeTitle = stringResource(id = R.string.BitIamSetAppCodeScreen_Title)

    TopBarView(
        title = appTitle,
        backButtonAction = {
            if (!isLoading) {
                onNavigateBack()
            }
        },
        contentDescription = setAppCodeTitle,
        showTopBar = navigationVisibility,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = AppDimensions.regularContentPadding,
                    vertical = AppDimensions.regularContentPadding,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Keyboard done triggers the same confirm action as the primary button and is gated by
            // the same confirmButtonEnabled flag, so both paths stay consistent.
            AppCodeEntryField(
                label = R.string.BitIamSetAppCodeScreen_AppCodeLabel,
                appCode = appCode,
                onAppCodeChange = onAppCodeChange,
                onDoneClick = onConfirmClick,
                isDoneEnabled = confirmButtonEnabled,
                a11yText = stringResource(id = R.string.BitIamReEnterAppCodeScreen_ConfirmationDescription),
                onNumberFieldFocusChange = onNumberFieldFocusChange,
                isError = errorAppCodeNotMatch,
                isPortrait = isPortrait,
                header = R.string.BitIamReEnterAppCodeScreen_ConfirmationDescription,
                messages = {
                    if (errorAppCodeNotMatch) {
                        // The mismatch message is built only when errorAppCodeNotMatch is true.
                        // Otherwise the messages slot emits nothing.
                        NumberFieldMessages(
                            messages = listOf(
                                getDefaultNumberFieldMessage(
                                    stringResource(id = R.string.BitIamReEnterAppCodeScreen_AppCodeNotMatch),
                                    false,
                                    true,
                                ),
                            ),
                        )
                    }
                },
                enabled = !isLoading, // disable input while loading
            )

            val appCodeFieldDialogHeightPortrait = 112.dp
            val appCodeFieldDialogHeightLandscape = 32.dp
            // For example, portrait gets a 112.dp gap before the buttons, while landscape gets
            // only 32.dp to save vertical space.
            val appCodeFieldDialogHeight = if (isPortrait) appCodeFieldDialogHeightPortrait else appCodeFieldDialogHeightLandscape
            Spacer(modifier = Modifier.height(appCodeFieldDialogHeight))

            // The option to set a new app code appears only after a mismatch and sits above the
            // confirm button. It uses the caller's navigateToSetAppCodeScreen callback rather than
            // the view model.
            if (errorAppCodeNotMatch) {
                ButtonSecondary(
                    text = stringResource(id = R.string.BitIamReEnterAppCodeScreen_SetNewAppCode),
                    onClick = navigateToSetAppCodeScreen,
                    testIdentifier = resourceEntryName(R.string.BitIamReEnterAppCodeScreen_SetNewAppCode),
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Enablement comes only from the view model's confirmButtonEnabled. The loading flag
            // is passed separately, so the button can show progress while a confirm is in
            // progress.
            ButtonPrimary(
                text = stringResource(id = R.string.BitIamReEnterAppCodeScreen_ConfirmationButton),
                onClick = onConfirmClick,
                testIdentifier =  resourceEntryName(R.string.BitIamReEnterAppCodeScreen_ConfirmationButton).handleTestId("button"),
                modifier = Modifier.fillMaxWidth(),
                enabled = confirmButtonEnabled,
                isLoading = isLoading,
            )
        }
    }
}
