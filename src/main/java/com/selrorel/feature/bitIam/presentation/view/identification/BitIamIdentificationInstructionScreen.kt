/*
 * Shows the instruction screen for the BitIam identification flow and connects it to a Hilt view
 * model. The stateful entry composable reads only the loading flag from uiState and turns one-off
 * uiEvents into actions: an error dialog, a custom tab, or navigation to the dashboard. It also
 * owns two saveable flags, one for the error dialog and one for the cancel dialog. The stateless
 * UI composable gets only callbacks and the loading flag, so the system back press and the top-bar
 * back button both open the cancel dialog instead of leaving the screen. The steps table builds
 * four rows from pairs of drawable and string resources.
 */
package com.selrorel.feature.bitIam.presentation.view.identification

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.customtab.openCustomTabWithUri
import com.selrorel.common.ui.components.image.CustomImage
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.designsystem.components.dialogs.ErrorStatusCodeDialog
import com.selrorel.common.ui.designsystem.components.dialogs.IconDialog
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.common.ui.util.handleTestId
import com.selrorel.common.ui.util.resourceEntryName
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

/**
 * The entry point that connects view model state and events to the two navigation callbacks; every
 * error shown here ends the flow at the welcome screen.
 */
@Composable
fun BitIamIdentificationInstructionScreen(
    onNavigateToWelcomeScreen: () -> Unit,
    onNavigateToDashboardScreen: () -> Unit,
    viewModel: BitIamIdentificationScreenViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle only collects while the lifecycle is at least started; only
    // isLoading is read from the state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // A non-null value makes the error dialog visible and null hides it, so this single value is
    // the dialog's whole state.
    val errorState = rememberSaveable { mutableStateOf<BitIamErrorData?>(null) }
    // Becomes true on a back press or a top-bar back tap, and false again when the dialog's CTA is
    // tapped.
    val showCancelIdentificationDialog = rememberSaveable { mutableStateOf(false) }

    // Each event from the view model is handled here as a side effect rather than kept in
    // composition state.
    ObserveAsEvents(flow = viewModel.uiEvent) { event ->
        when (event) {
            is BitIamIdentificationUiEvent.ShowIamError -> {
                // Makes errorState non-null, so ErrorStatusCodeDialog appears on the next
                // composition.
                errorState.value = event.error
            }
            is BitIamIdentificationUiEvent.OpenCustomTabWithUri -> {
                // Uses the composition's context to launch the custom tab with the URI from the
                // event.
                openCustomTabWithUri(context, event.uri)
            }
            is BitIamIdentificationUiEvent.NavigateToDashboard -> {
                onNavigateToDashboardScreen()
            }
        }
    }

    // On dismiss, the error is cleared first so the dialog hides, then the flow goes to the
    // welcome screen; statusCode is passed as null-safe and may be null.
    ErrorStatusCodeDialog(
        showDialog = errorState.value != null,
        statusCode = errorState.value?.statusCode,
        onDismiss = {
            errorState.value = null
            onNavigateToWelcomeScreen()
        }
    )

    // The CTA only closes the dialog and keeps the user on this screen; the cancel action goes
    // straight to the welcome screen.
    CancelIdentificationDialog(
        showCancelIdentificationDialog = showCancelIdentificationDialog.value,
        onCtaClick = { showCancelIdentificationDialog.value = false },
        onCancelClick = onNavigateToWelcomeScreen
    )

    // The continue button calls viewModel.isAccountIdentified directly, and uiState.isLoading is
    // passed on to the button.
    BitIamIdentificationInstructionScreenUI(
        onNavigateToIdentification = viewModel::isAccountIdentified,
        showCancelIdentificationDialog = { showCancelIdentificationDialog.value = true },
        isLoading = uiState.isLoading
    )
}

/**
 * Has no view model or dialog state of its own, so it can be rendered from plain values, as the
 * preview below does.
 */
@Composable
internal fun BitIamIdentificationInstructionScreenUI(
    onNavigateToIdentification: () -> Unit,
    showCancelIdentificationDialog: () -> Unit,
    isLoading: Boolean
) {
    // Catches the system back press so it opens the cancel dialog instead of popping the screen.
    BackHandler {
        showCancelIdentificationDialog.invoke()
    }

    // The top-bar back button calls the same callback as the system back press, and the title
    // string also serves as the content description.
    TopBarView(
        title = stringResource(R.string.BitIamIdentificationInstructionScreen_NavigationTitle),
        backButtonAction = showCancelIdentificationDialog,
        contentDescription = stringResource(R.string.BitIamIdentificationInstructionScreen_NavigationTitle)
    ) {
        // Background is applied before padding so the colour fills the padded area, and padding
        // comes before verticalScroll so the content scrolls inside fixed margins.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .padding(horizontal = AppDimensions.regularContentPadding,
                    vertical = AppDimensions.regularContentPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextHeading(
                type = TextHeadingType.H4,
                text = R.string.BitIamIdentificationInstructionScreen_Header
            )
            Spacer(modifier = Modifier.height(8.dp))
            TextBody(
                resourceId = R.string.BitIamIdentificationInstructionScreen_Info,
                a11yId = R.string.BitIamIdentificationInstructionScreen_Info_A11y,
            )
            Spacer(modifier = Modifier.height(24.dp))
            IdentificationStepsTable()
            Spacer(modifier = Modifier.height(32.dp))
            ButtonPrimary(
                text = stringResource(R.string.BitIamIntroIdentificationScreen_Continue),
                onClick = onNavigateToIdentification,
                modifier = Modifier
                    .fillMaxWidth(),
                testIdentifier = resourceEntryName(R.string.BitIamAppCodeScreen_Next).handleTestId(element = "button"),
                isLoading = isLoading
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Four fixed rows with 16 dp gaps between them; only the fourth row passes a body text.
 */
@Composable
internal fun IdentificationStepsTable() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        IdentificationStepsTableRow(
            imageId = R.drawable.big_identification_step1_icon,
            header = R.string.BitIamIntroIdentificationScreen_Step1_Header
        )
        Spacer(modifier = Modifier.height(16.dp))
        IdentificationStepsTableRow(
            imageId = R.drawable.big_identification_step2_icon,
            header = R.string.BitIamIntroIdentificationScreen_Step2_Header
        )
        Spacer(modifier = Modifier.height(16.dp))
        IdentificationStepsTableRow(
            imageId = R.drawable.big_identification_step3_icon,
            header = R.string.BitIamIntroIdentificationScreen_Step3_Header
        )
        Spacer(modifier = Modifier.height(16.dp))
        IdentificationStepsTableRow(
            imageId = R.drawable.big_identification_step4_icon,
            header = R.string.BitIamIntroIdentificationScreen_Step4_Header,
            body = R.string.BitIamIntroIdentificationScreen_Step4_Body
        )
    }
}

/**
 * One row of the steps table: a 40 dp wide icon slot, then a text column that takes the remaining
 * width through weight(1F).
 */
@Composable
private fun IdentificationStepsTableRow(
    @DrawableRes imageId: Int,
    @StringRes header: Int,
    @StringRes body: Int? = null,
    @StringRes bodyA11y: Int? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Converts the line height of textBodyMediumBold to dp so the icon box is exactly one text
        // line tall. For example, a 24 sp line height at font scale 1 gives a 40 by 24 dp box,
        // with the icon centred in it.
        val bodyMediumLineHeight = with(LocalDensity.current) {
            MeineBigTheme.typography.textBodyMediumBold.lineHeight.toDp()
        }

        Box(
            modifier = Modifier
                .width(40.dp)
                .height(bodyMediumLineHeight),
            contentAlignment = Alignment.Center,
        ) {
            // clearSemantics is true, so the icon is left out of accessibility and only the text
            // is announced.
            CustomImage(
                imageId = imageId,
                clearSemantics = true,
                color = null
            )
        }
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextBody(
                resourceId = header,
            )

            // The 4 dp spacer is added only together with the body, so rows with only a header
            // have no trailing gap; bodyA11y is passed on even when it is null.
            if (body != null) {
                Spacer(modifier = Modifier.height(4.dp))
                TextBody(
                    resourceId = body,
                    a11yId = bodyA11y
                )
            }
        }
    }
}

/**
 * Emits nothing while the flag is false; the dialog has a title, a confirm button and a cancel
 * button, but no body text because textRes is null.
 */
@Composable
private fun CancelIdentificationDialog(
    showCancelIdentificationDialog: Boolean,
    onCtaClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    if (showCancelIdentificationDialog) {
        IconDialog(
            icon = R.drawable.big_blue_info_kreis,
            titleRes = R.string.BitIamIntroIdentificationScreen_Dialog_Title,
            textRes = null,
            onCancelClick = onCancelClick,
            confirmText = R.string.BitIamIntroIdentificationScreen_Dialog_Cta,
            onConfirmClick = onCtaClick,
            cancelText = R.string.BitIamIntroIdentificationScreen_Dialog_Cancel
        )
    }
}

/**
 * Renders the stateless UI inside the nav bar frame with no-op callbacks and loading off.
 */
@DefaultPreviews
@Composable
private fun BitIamIdentificationInstructionScreenUIPreview() {
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIamIdentificationInstructionScreen,
        navBarItems = AvailableNavBarItems.navBarItems,
    ) {
        BitIamIdentificationInstructionScreenUI(
            onNavigateToIdentification = {},
            showCancelIdentificationDialog = {},
            isLoading = false
        )
    }
}

/**
 * Renders the steps table alone in the same nav bar frame, without the header text or the button.
 */
@Composable
private fun IdentificationStepsTablePreview() {
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIamIdentificationInstructionScreen,
        navBarItems = AvailableNavBarItems.navBarItems,
    ) {
        IdentificationStepsTable()
    }
}
