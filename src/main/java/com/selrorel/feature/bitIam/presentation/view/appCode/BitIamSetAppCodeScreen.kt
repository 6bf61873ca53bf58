/*
 * Builds a Compose screen for entering an app code, checking it against three rules, and moving on
 * with it. BitIamSetAppCodeScreen is the stateful entry point. It reads uiState from the Hilt view
 * model, turns one-shot uiEvent values into navigation or an error dialog, and forwards user input
 * back to view model methods. BitIamSetAppCodeScreenUI is stateless and draws only from its
 * parameters, so the preview can drive it with fixed values. getMessages turns the current error
 * list into the three rule messages shown under the field.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode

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
import com.selrorel.common.ui.components.inputs.numberField.NumberFieldMessage
import com.selrorel.common.ui.components.inputs.numberField.NumberFieldMessages
import com.selrorel.common.ui.components.inputs.numberField.getDefaultNumberFieldMessage
import com.selrorel.common.ui.designsystem.components.dialogs.ErrorStatusCodeDialog
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.common.ui.util.handleTestId
import com.selrorel.common.ui.util.resourceEntryName
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.usecases.appCode.AppCodeError
import com.selrorel.feature.bitIam.presentation.view.components.AppCodeEntryField

@Composable
fun BitIamSetAppCodeScreen(
    navigateToBitIamReEnterAppCode: (String) -> Unit,
    navigateToWelcomeScreen: () -> Unit,
    onNavigateBack: () -> Unit,
    viewModel: BitIamSetAppCodeViewModel = hiltViewModel()
) {

    // Lifecycle-aware collection stops reading state while the screen is below STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // A non-null value opens the error dialog below, and clearing it closes the dialog again. The
    // error lives here rather than in uiState because it arrives only as an event.
    val errorData = rememberSaveable { mutableStateOf<BitIamErrorData?>(null) }

    // Each event is handled once. NavigateToBitIamReEnterAppCode carries the typed code on to the
    // next screen, and ShowErrorDialog only stores the error so the dialog can pick it up on the
    // next recomposition.
    ObserveAsEvents(viewModel.uiEvent) { event ->
        when (event) {
            is BitIamSetAppCodeUiEvent.NavigateToBitIamReEnterAppCode -> navigateToBitIamReEnterAppCode(
                event.appCode
            )

            is BitIamSetAppCodeUiEvent.ShowErrorDialog -> {
                errorData.value = event.error
            }
        }
    }
    // Input, focus and Next are wired straight to view model methods, so validation and the
    // enabled state are decided there and come back through uiState.
    BitIamSetAppCodeScreenUI(
        onNextClick = viewModel::onNextClick,
        errors = uiState.errors,
        showValidation = uiState.showValidation,
        appCode = uiState.appCode,
        onAppCodeChange = viewModel::onAppCodeChange,
        nextEnabled = uiState.nextEnabled,
        onNavigateBack = onNavigateBack,
        onNumberFieldFocusChange = viewModel::onNumberFieldFocusChanged,
    )
    // Reads the state once, so showDialog and statusCode come from the same value in a single
    // composition.
    val currentErrorData = errorData.value

    // Dismissing the dialog clears the error first and then leaves for the welcome screen, so any
    // reported error ends this flow instead of returning to the field.
    ErrorStatusCodeDialog(
        showDialog = currentErrorData != null,
        statusCode = currentErrorData?.statusCode,
        onDismiss = {
            errorData.value = null
            navigateToWelcomeScreen()
        }
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun BitIamSetAppCodeScreenUI(
    onNextClick: () -> Unit,
    errors: List<AppCodeError>,
    showValidation: Boolean,
    appCode: String,
    onAppCodeChange: (String) -> Unit,
    nextEnabled: Boolean,
    onNavigateBack: () -> Unit,
    onNumberFieldFocusChange: (Boolean) -> Unit = {},
) {
    BackHandler(enabled = false) {
        onNavigateBack()
    }

    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // Always true in portrait; otherwise only while the keyboard is hidden
    val showBackButton = if (isPortrait) {
        true
    } else {
        // In landscape the top bar and its back button disappear while the keyboard is open and
        // come back once it closes.
        !WindowInsets.isImeVisible
    }
    TopBarView(
        title = stringResource(R.string.BitIamSetAppCodeScreen_Title),
        backButtonAction = onNavigateBack,
        contentDescription = stringResource(R.string.BitIamSetAppCodeScreen_Title),
        showTopBar = showBackButton
    ) {
        // verticalScroll keeps the field and button reachable when the available height is short,
        // such as in landscape with the keyboard open.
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
            horizontalAlignment = Alignment.Start
        ) {

            // The keyboard Done action and the Next button share onNextClick and nextEnabled, so
            // both paths behave alike.
            AppCodeEntryField(
                label = R.string.BitIamSetAppCodeScreen_AppCodeLabel,
                appCode = appCode,
                onAppCodeChange = onAppCodeChange,
                onDoneClick = onNextClick,
                isDoneEnabled = nextEnabled,
                a11yText = stringResource(R.string.BitIamSetAppCodeScreen_EnterAppCode),
                onNumberFieldFocusChange = onNumberFieldFocusChange,
                isError = showValidation && errors.isNotEmpty(),
                isPortrait = isPortrait,
                header = R.string.BitIamSetAppCodeScreen_EnterAppCode,
                messages = {
                    NumberFieldMessages(getMessages(errors, showValidation))
                },
                isSuccess = showValidation && errors.isEmpty(),
            )

            // The spacer is 112dp in portrait and 32dp otherwise.
            Spacer(modifier = Modifier.height(if (isPortrait) 112.dp else 32.dp))

            ButtonPrimary(
                text = stringResource(R.string.BitIamAppCodeScreen_Next),
                onClick = onNextClick,
                testIdentifier = resourceEntryName(R.string.BitIamAppCodeScreen_Next).handleTestId("button"),
                modifier = Modifier.fillMaxWidth(),
                enabled = nextEnabled
            )
        }
    }
}

/**
 * Always returns exactly three messages in a fixed order: identical digits, ascending sequence,
 * descending sequence. A rule counts as passed unless its error is in the list. For errors
 * [AscendingSequence], the success flags come out as true, false, true. The function must be
 * composable because it reads string resources.
 */
@Composable
fun getMessages(errors: List<AppCodeError>, showValidation: Boolean): List<NumberFieldMessage> {
    val messages = mutableListOf<NumberFieldMessage>()
    messages.add(
        getDefaultNumberFieldMessage(
            text = stringResource(R.string.BitIamSetAppCodeScreen_IdenticalDigitsError),
            success = !errors.contains(AppCodeError.IdenticalDigits),
            showValidation = showValidation
        )
    )
    messages.add(
        getDefaultNumberFieldMessage(
            text = stringResource(R.string.BitIamSetAppCodeScreen_AscendingSequenceError),
            success = !errors.contains(AppCodeError.AscendingSequence),
            showValidation = showValidation
        )
    )
    messages.add(
        getDefaultNumberFieldMessage(
            text = stringResource(R.string.BitIamSetAppCodeScreen_DescendingSequenceError),
            success = !errors.contains(AppCodeError.DescendingSequence),
            showValidation = showValidation
        )
    )
    return messages
}

/**
 * Shows the validated state with one failing rule, so the field renders as an error with the
 * identical-digits message marked as failed. It renders inside the nav bar frame for this screen's
 * route.
 */
@DefaultPreviews
@Composable
private fun BitIamSetAppCodeScreenUIPreview() {
    val route = NavigationBitIam.BitIamSetAppCodeScreen
    NavBarPreview(
        currentRoute = route,
        navBarItems = AvailableNavBarItems.navBarItems,
        content = {
            BitIamSetAppCodeScreenUI(
                onNextClick = {},
                errors = listOf(AppCodeError.IdenticalDigits),
                showValidation = true,
                appCode = "",
                onAppCodeChange = {},
                nextEnabled = true,
                onNavigateBack = { },
                onNumberFieldFocusChange = {},
            )
        }
    )
}
