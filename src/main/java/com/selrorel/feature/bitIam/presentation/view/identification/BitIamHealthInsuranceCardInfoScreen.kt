/*
 * Shows a static information screen with an image, a heading, a body text and one primary button,
 * and ties it to BitIamHealthInsuranceCardInfoScreenViewModel. The stateful composable reads the
 * view model's UI state for the loading flag. It reacts to one-off view model events by either
 * remembering an error or forwarding a URI to the caller. It renders a stateless UI composable
 * that sends clicks back to the view model. A remembered error shows a status-code dialog whose
 * dismissal clears the error and leaves through the welcome-screen callback.
 */
package com.selrorel.feature.bitIam.presentation.view.identification

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.image.CustomImage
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

/**
 * Navigation goes through the two callbacks, so the screen holds no navigation controller itself;
 * the view model comes from Hilt unless the caller passes one in.
 */
@Composable
fun BitIamHealthInsuranceCardInfoScreen(
    openCustomTabWithUri: (String) -> Unit,
    navigateToWelcomeScreen: () -> Unit,
    viewModel: BitIamHealthInsuranceCardInfoScreenViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so the
    // loading flag is re-read from the latest state when the screen comes back to the foreground.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Handles error-reporting
    var error: BitIamErrorData? by rememberSaveable { mutableStateOf(null) }

    // ShowIamError only stores the error; the dialog below appears on the next recomposition
    // because its showDialog flag is derived from that state.
    ObserveAsEvents(viewModel.uiEvent) { event ->
        when (event) {
            // Handling errors if they appear
            is BitIamHealthInsuranceCardInfoUiEvent.ShowIamError -> {
                // The error lives in rememberSaveable, so it survives configuration changes and
                // process recreation; that requires BitIamErrorData to be a type the default saver
                // can put into a Bundle.
                error = event.error
            }

            is BitIamHealthInsuranceCardInfoUiEvent.OpenCustomTabWithUri -> openCustomTabWithUri(event.uri)
        }
    }

    // Registered but disabled, so back presses are not intercepted
    BackHandler(false) {
        // Passes false explicitly, while the other call site relies on the parameter's default
        // value.
        viewModel.onNextClick(false)
    }

    // Only the loading flag crosses into the stateless UI; every click goes straight to
    // viewModel.onNextClick.
    BitIamHealthInsuranceCardInfoScreenUI(
        onNextClick = {
            viewModel.onNextClick()
        },
        isLoading = uiState.isLoading
    )

    // The dismiss callback clears error before it navigates, so the dialog is hidden again
    // whatever the navigation does with this composable; while error is null, showDialog is false
    // and statusCode is null.
    ErrorStatusCodeDialog(
        showDialog = error != null,
        statusCode = error?.statusCode,
        onDismiss = {
            error = null
            navigateToWelcomeScreen()
        },
    )
}

@Composable
private fun BitIamHealthInsuranceCardInfoScreenUI(
    onNextClick: () -> Unit,
    isLoading: Boolean
) {
    // The top bar's cancel action and the primary button both call onNextClick, so both exits
    // follow the same view model path.
    TopBarView(
        title = stringResource(id = R.string.BitIamHealthInsuranceCardInfoScreen_NavigationTitle),
        onCancelClick = onNextClick,
        contentDescription = stringResource(id = R.string.BitIamHealthInsuranceCardInfoScreen_NavigationTitle),
    ) {
        // Vertical scrolling keeps the button reachable when the text is taller than the screen,
        // for example with enlarged fonts.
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
            Spacer(Modifier.height(48.dp))
            // The image alone is centred, while the column keeps the heading and the body text
            // start-aligned.
            CustomImage(
                imageId = R.drawable.big_wartung,
                clearSemantics = true,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
            Spacer(Modifier.height(48.dp))
            TextHeading(
                type = TextHeadingType.H4, text = R.string.BitIamHealthInsuranceCardInfoScreen_Header
            )
            Spacer(modifier = Modifier.height(8.dp))
            TextBody(
                resourceId = R.string.BitIamHealthInsuranceCardInfoScreen_Description,
            )
            Spacer(Modifier.weight(1f))
            // The button gets the view model's loading flag; its test id is built from the string
            // resource's entry name plus "button".
            ButtonPrimary(
                text = stringResource(id = R.string.BitIamHealthInsuranceCardInfoScreen_Button_Close),
                testIdentifier = handleTestId(resourceEntryName(R.string.BitIamHealthInsuranceCardInfoScreen_Button_Close), "button"),
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = onNextClick,
                isLoading = isLoading
            )
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * Renders only the stateless UI with a no-op click and no loading, so the preview needs no view
 * model or Hilt graph.
 */
@DefaultPreviews
@Composable
private fun BitIamHealthInsuranceCardInfoScreenUIPreview() {
    NavBarPreview(
        NavigationBitIam.BitIamHealthInsuranceCardInfoScreen,
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
        BitIamHealthInsuranceCardInfoScreenUI(onNextClick = {}, isLoading = false)
    }
}
