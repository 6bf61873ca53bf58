/*
 * Shows an entry field for a new app code, with three validation messages, and hands the old and
 * new code onward when the view model emits a navigation event. The public composable gets its
 * view model from Hilt, collects its uiState and events, and passes plain values and callbacks to
 * a private stateless UI composable, which the preview also renders with fixed values. Typing,
 * focus changes and Next clicks all go back to the view model, which decides the errors, whether
 * validation is shown and whether Next is enabled.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIamChangeAppCode
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.inputs.numberField.NumberFieldMessage
import com.selrorel.common.ui.components.inputs.numberField.NumberFieldMessages
import com.selrorel.common.ui.components.inputs.numberField.getDefaultNumberFieldMessage
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.common.ui.util.handleTestId
import com.selrorel.common.ui.util.resourceEntryName
import com.selrorel.feature.bitIam.domain.usecases.appCode.AppCodeError
import com.selrorel.feature.bitIam.presentation.view.components.AppCodeEntryField

/**
 * Navigation is driven by the view model's event stream, not by uiState, so this composable holds
 * no navigation state of its own. Cancel is passed straight through to the UI.
 */
@Composable
fun BitIamSetNewAppCodeScreen(
    navigateToBitIamReEnterNewAppCode: (oldAppCode: String, newAppCode: String) -> Unit,
    onCancel: () -> Unit,
    viewModel: BitIamSetNewAppCodeScreenViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and it
    // recomposes on each new uiState.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    ObserveAsEvents(viewModel.uiEvent) {
        when (it) {
            // events to be handled only once are triggered here
            is BitIamSetNewAppCodeUiEvent.NavigateToBitIamReEnterNewAppCode -> {
                // Both codes come from the event itself, so the caller receives the values the
                // view model used when it chose to navigate.
                navigateToBitIamReEnterNewAppCode(it.oldAppCode, it.newAppCode)
            }
        }
    }

    // all other events
    BitIamSetNewAppCodeScreenUI(
        onNextClick = viewModel::onNextClick,
        errors = state.errors,
        showValidation = state.showValidation,
        appCode = state.appCode,
        onAppCodeChange = viewModel::onAppCodeChange,
        nextEnabled = state.nextEnabled,
        onCancel = onCancel,
        onNumberFieldFocusChange = viewModel::onNumberFieldFocusChanged
    )
}

/**
 * ExperimentalLayoutApi is opted into for WindowInsets.isImeVisible, which is used below.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun BitIamSetNewAppCodeScreenUI(
    onNextClick: () -> Unit,
    errors: List<AppCodeError>,
    showValidation: Boolean,
    appCode: String,
    onAppCodeChange: (String) -> Unit,
    nextEnabled: Boolean,
    onCancel: () -> Unit,
    onNumberFieldFocusChange: (isFocused: Boolean) -> Unit = {}
) {

    // An enabled handler with an empty body consumes system back presses. The user can leave this
    // screen only through onCancel or Next.
    BackHandler(true) { /* Do nothing */ }

    val orientation = LocalConfiguration.current.orientation
    // Example: in landscape with the keyboard open, isPortrait is false and isImeVisible is true,
    // so showTopBar is false.
    val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
    // we show the header in portrait mode or when the ime is not open in landscape mode
    // this means in landscape mode with ime open we show only the valuePropositionTitle
    val showTopBar = isPortrait || !WindowInsets.isImeVisible

    TopBarView(
        onCancelClick =  onCancel,
        title = stringResource(R.string.BitIamSetNewAppCodeScreen_Title),
        showTopBar = showTopBar
    ) {
        // The column scrolls vertically, so the field, messages and button stay reachable in
        // landscape, where space is tight.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = AppDimensions.regularContentPadding,
                    vertical = AppDimensions.regularContentPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This string comes from another screen's resources and is used only as the field's
            // accessibility text.
            val navTitle = stringResource(R.string.BitIam2FALoginScreen_Navigation_Title)

            // isSuccess here and isError below are never both true, and both are false while
            // showValidation is false. Example: showValidation true with errors =
            // [IdenticalDigits] gives isError true and isSuccess false.
            val showSuccess = showValidation && errors.isEmpty()

            // The keyboard's done action and the Next button both call onNextClick and share the
            // nextEnabled gate, so the two behave the same.
            AppCodeEntryField(
                label = R.string.BitIamSetNewAppCodeScreen_AppCodeLabel,
                appCode = appCode,
                onAppCodeChange = onAppCodeChange,
                onDoneClick = onNextClick,
                isDoneEnabled = nextEnabled,
                a11yText = navTitle,
                onNumberFieldFocusChange = onNumberFieldFocusChange,
                isError = showValidation && errors.isNotEmpty(),
                isPortrait = isPortrait,
                header = R.string.BitIamSetNewAppCodeScreen_EnterAppCode,
                isSuccess = showSuccess,
                messages = {
                    NumberFieldMessages(
                        messages = getMessages(errors, showValidation),
                    )
                },
            )

            // The gap is 112dp in portrait and shrinks to 32dp in landscape, which keeps the
            // button close to the field when vertical space is short.
            Spacer(
                modifier = Modifier
                    .height(
                        if (isPortrait)
                            112.dp
                        else
                            32.dp
                    )
            )

            // The test id is built from the resource entry name of the button's label string, with
            // "button" as the element type.
            ButtonPrimary(
                text = stringResource(R.string.BitIamAppCodeScreen_Next),
                onClick = onNextClick,
                handleTestId(
                    identifier = resourceEntryName(id = R.string.BitIamAppCodeScreen_Next),
                    element = "button"
                ),
                modifier = Modifier.fillMaxWidth(),
                enabled = nextEnabled,
            )
        }
    }
}

/**
 * This is composable because stringResource must run during composition. It takes the same
 * showValidation flag as the field, so the messages and the field's error state change together.
 */
@Composable
fun getMessages(
    errors: List<AppCodeError>,
    showValidation: Boolean
): List<NumberFieldMessage> {
    // The result always holds three messages, in a fixed order: identical digits, ascending
    // sequence, descending sequence. Each one succeeds when its error is missing from the list.
    // Example: errors = [AscendingSequence] gives success values true, false, true. An empty list
    // marks all three as successful.
    return listOf(
        getDefaultNumberFieldMessage(
            text = stringResource(R.string.BitIamSetNewAppCodeScreen_IdenticalDigitsError),
            success = errors.contains(AppCodeError.IdenticalDigits).not(),
            showValidation = showValidation
        ),
        getDefaultNumberFieldMessage(
            text = stringResource(R.string.BitIamSetNewAppCodeScreen_AscendingSequenceError),
            success = errors.contains(AppCodeError.AscendingSequence).not(),
            showValidation = showValidation
        ),
        getDefaultNumberFieldMessage(
            text = stringResource(R.string.BitIamSetNewAppCodeScreen_DescendingSequenceError),
            success = errors.contains(AppCodeError.DescendingSequence).not(),
            showValidation = showValidation
        )
    )
}


@Composable
@DefaultPreviews
private fun BitIamSetNewAppCodeScreenUIPreview() {
    // The screen is wrapped in the nav-bar preview for the set-new-code route. The empty
    // oldAppCode only fills the route argument.
    NavBarPreview(
        currentRoute = NavigationBitIamChangeAppCode.BitIamSetNewAppCodeScreen(oldAppCode = ""),
        navBarItems = AvailableNavBarItems.navBarItems,
        content = {
            BitIamSetNewAppCodeScreenUI(
                onNextClick = {},
                errors = emptyList(),
                showValidation = true,
                appCode = "",
                onAppCodeChange = {},
                nextEnabled = false,
                onCancel = {},
            )
        }
    )
}
