/*
 * Screen for entering a new app code a second time to confirm it. The stateful composable reads
 * the view model's UI state and one-off events, and passes plain values and view-model method
 * references into a stateless layout composable. Events become navigation callbacks or an error
 * held in saveable state, and an error dialog stays open while that error is non-null. User input
 * goes back to the view model through the code-change, focus-change and confirm callbacks, and the
 * view model then sends new state or events.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.buttons.ButtonPrimary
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

/**
 * Stateful entry point that the navigation graph calls; the view model comes from Hilt unless a
 * caller passes one, for example in a test.
 */
@Composable
fun BitIamReEnterNewAppCodeScreen(
    navigateToSuccessScreen: () -> Unit,
    navigateToFailureScreen: (Int) -> Unit,
    onNavigateBack: () -> Unit,
    viewModel: BitIamReEnterNewAppCodeViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The error lives in the composable and not in the view model, so rememberSaveable is what
    // keeps the dialog open across configuration changes such as rotation.
    var errorState by rememberSaveable { mutableStateOf<BitIamErrorData?>(null) }
    // Each event is handled once as it arrives; the failure event passes the view model's
    // remaining-attempts count on to the failure destination.
    ObserveAsEvents(viewModel.uiEvent) { event ->
        when (event) {
            is BitIamReEnterNewAppCodeUiEvent.NavigateToBitIamSuccessAppCode -> navigateToSuccessScreen()

            is BitIamReEnterNewAppCodeUiEvent.NavigateToBitIamFailureAppCode -> navigateToFailureScreen(
                event.remainingAttempts
            )

            is BitIamReEnterNewAppCodeUiEvent.ShowErrorDialog -> errorState = event.error
        }
    }
    // The layout gets only plain values and callbacks, so it can be rendered in previews without a
    // view model.
    BitIamReEnterNewAppCodeScreenUI(
        onConfirmClick = viewModel::onConfirmClick,
        errorAppCodeNotMatch = uiState.errorAppCodeNotMatch,
        appCode = uiState.appCode,
        onAppCodeChange = viewModel::onAppCodeChange,
        confirmButtonEnabled = uiState.confirmButtonEnabled,
        onNavigateBack = onNavigateBack,
        isLoading = uiState.isLoading,
        onNumberFieldFocusChange = viewModel::onNumberFieldFocusChanged
    )
    // The dialog is visible exactly while errorState is non-null, and dismissing it clears the
    // state, so the next ShowErrorDialog event opens it again.
    ErrorStatusCodeDialog(
        errorState != null,
        errorState?.statusCode,
        onDismiss = { errorState = null })
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun BitIamReEnterNewAppCodeScreenUI(
    onConfirmClick: () -> Unit,
    errorAppCodeNotMatch: Boolean,
    appCode: String,
    onAppCodeChange: (String) -> Unit,
    confirmButtonEnabled: Boolean,
    onNavigateBack: () -> Unit,
    isLoading: Boolean,
    onNumberFieldFocusChange: (Boolean) -> Unit,
) {
    // With enabled set to false this handler never intercepts system back, which then goes to
    // other handlers; only the top bar's back button calls onNavigateBack here.
    BackHandler(enabled = false) {
        onNavigateBack()
    }

    // This flag also selects the entry field's layout and the spacer height further down.
    val isPortrait =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // In portrait the bar always shows; in landscape with the keyboard open, showTopBar is false
    // and the bar is hidden, which leaves more height for the field.
    TopBarView(
        title = stringResource(R.string.BitIamReEnterNewAppCodeScreen_Title),
        backButtonAction = onNavigateBack,
        contentDescription = stringResource(R.string.BitIamSetAppCodeScreen_Title),
        // The IME is only checked in landscape
        showTopBar = isPortrait || !WindowInsets.isImeVisible,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .padding(
                    horizontal = AppDimensions.regularContentPadding,
                    vertical = AppDimensions.regularContentPadding
                ),
        ) {
            // weight(1f) gives this column the height left inside the padded outer column, and the
            // scroll keeps the field and button reachable when the keyboard shrinks the window.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // The keyboard's done action calls the same confirm callback as the button and is
                // enabled by the same flag, so both ways of confirming behave alike.
                AppCodeEntryField(
                    label = R.string.BitIamSetAppCodeScreen_AppCodeLabel,
                    appCode = appCode,
                    onAppCodeChange = onAppCodeChange,
                    onDoneClick = onConfirmClick,
                    isDoneEnabled = confirmButtonEnabled,
                    a11yText = stringResource(R.string.BitIamReEnterNewAppCodeScreen_ConfirmationDescription),
                    onNumberFieldFocusChange = onNumberFieldFocusChange,
                    isError = errorAppCodeNotMatch,
                    isPortrait = isPortrait,
                    header = R.string.BitIamReEnterNewAppCodeScreen_ConfirmationDescription,
                    messages = {
                        if (errorAppCodeNotMatch) {
                            // The mismatch message is composed only while errorAppCodeNotMatch is
                            // true, the same flag that puts the field into its error state.
                            NumberFieldMessages(
                                listOf(
                                    getDefaultNumberFieldMessage(
                                        stringResource(R.string.BitIamReEnterNewAppCodeScreen_AppCodeNotMatch),
                                        false,
                                        true
                                    )
                                )
                            )
                        }
                    }
                )

                // Portrait leaves a 112 dp gap above the button and landscape only 32 dp, because
                // landscape has less height to spare.
                Spacer(Modifier.height(if (isPortrait) 112.dp else 32.dp))
                // The button uses confirmButtonEnabled for its enabled state and shows a loading
                // state while isLoading is true; its test id comes from the label's resource entry
                // name.
                ButtonPrimary(
                    stringResource(R.string.BitIamReEnterNewAppCodeScreen_ConfirmationButton),
                    onConfirmClick,
                    handleTestId(
                        resourceEntryName(R.string.BitIamReEnterNewAppCodeScreen_ConfirmationButton),
                        "button"
                    ),
                    Modifier.fillMaxWidth(),
                    confirmButtonEnabled,
                    isLoading = isLoading
                )
            }
        }
    }
}
