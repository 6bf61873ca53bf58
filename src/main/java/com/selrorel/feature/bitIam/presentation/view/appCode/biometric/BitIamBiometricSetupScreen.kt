/*
 * Renders the step where the user chooses whether to turn on biometric sign-in, joining a
 * Hilt-provided view model to a stateless layout. The stateful composable collects the view
 * model's UI state for the two button loading flags. It also reacts to one-off events by
 * navigating, opening system settings, or storing an error for a dialog. Button taps go back to
 * the view model, and dismissing the error dialog clears the error and sends the user to the
 * welcome screen. The stateless layout takes only callbacks and flags, so the preview can render
 * it with fixed values.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

@Composable
fun BitIamBiometricSetupScreen(
    onNavigateToIdentification: () -> Unit,
    onNavigateToWelcomeScreen: () -> Unit,
    onNavigateToDashBoard: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BitIamBiometricSetupViewModel = hiltViewModel(),
) {
    val context = LocalContext.current

    // Holds the pending error for the dialog: null means no dialog, and a non-null value both
    // opens it and supplies its status code. rememberSaveable keeps the value across
    // recompositions and saved instance state.
    var isErrorDialogPresent = rememberSaveable {
        mutableStateOf<BitIamErrorData?>(null)
    }

    // Each loading flag read from this state drives one button's spinner and the other button's
    // enabled state.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val uiEvent = viewModel.uiEvent

    // Events are handled once each, unlike uiState, so a navigation or settings launch is not
    // repeated on recomposition.
    ObserveAsEvents(uiEvent) { event ->
        when (event) {
            is BitIamBiometricSetupEvent.NavigateToIdentification -> {
                onNavigateToIdentification()
            }

            is BitIamBiometricSetupEvent.NavigateToBiometricEnroll -> {
                // ACTION_BIOMETRIC_ENROLL exists only from API 30 (R). On API 29 the check fails
                // and the general security settings screen opens instead.
                val intent =
                    Intent(
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                            Settings.ACTION_BIOMETRIC_ENROLL
                        } else {
                            Settings.ACTION_SECURITY_SETTINGS
                        },
                    )
                // The intent carries no extras and no result is read back here. Anything that
                // happens after the user returns is left to the view model.
                context.startActivity(intent)
            }

            is BitIamBiometricSetupEvent.ShowErrorDialog -> {
                // Setting a non-null error makes showDialog below true on the next recomposition.
                isErrorDialogPresent.value = event.error
            }

            is BitIamBiometricSetupEvent.NavigateToDashBoard -> {
                onNavigateToDashBoard()
            }
        }
    }

    // The view model's methods are wrapped in lambdas so the layout never depends on the view
    // model type.
    BitIamBiometricSetupScreenUI(
        onUseBiometryClick = {
            viewModel.onUseBiometryClick()
        },
        onNotUseBiometryClick = {
            viewModel.onNotUseBiometryClick()
        },
        isUseBiometryButtonLoading = uiState.value.isUseBiometryButtonLoading,
        isNotUseBiometryButtonLoading = uiState.value.isNotUseBiometryButtonLoading,
        modifier = modifier,
    )

    // showDialog and statusCode read the same state, so the dialog only shows while an error is
    // stored. onDismiss clears it before navigating, so the dialog does not reopen if this screen
    // stays composed.
    ErrorStatusCodeDialog(
        showDialog = isErrorDialogPresent.value != null,
        statusCode = isErrorDialogPresent.value?.statusCode,
        onDismiss = {
            isErrorDialogPresent.value = null
            onNavigateToWelcomeScreen()
        },
    )
}

/**
 * Stateless layout for the biometric choice: it shows an icon, a heading and body text, then an
 * accept and a decline button. It holds no state beyond its scroll position, and the caller
 * supplies every action and loading flag.
 */
@Composable
fun BitIamBiometricSetupScreenUI(
    onUseBiometryClick: () -> Unit,
    onNotUseBiometryClick: () -> Unit,
    isUseBiometryButtonLoading: Boolean,
    isNotUseBiometryButtonLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // Swallow system back presses so the user cannot leave this step via back
    BackHandler {
    }

    // The same string resource serves as the visible title and the accessibility description.
    TopBarView(
        title = stringResource(R.string.BitIamBiometricSetupScreen_NavigationTitle),
        contentDescription = stringResource(R.string.BitIamBiometricSetupScreen_NavigationTitle),
    ) {
        // The caller's modifier is applied first, and the full-size, background, scroll and
        // padding modifiers are chained after it. Content taller than the screen scrolls instead
        // of being clipped.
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
            Spacer(modifier = Modifier.height(32.dp))

            CustomImage(
                R.drawable.big_biometrie,
                modifier =
                    Modifier.align(Alignment.CenterHorizontally),
                color = MeineBigTheme.colors.backgroundFlat_icon,
            )

            Spacer(modifier = Modifier.height(48.dp))

            TextHeading(
                type = TextHeadingType.H4,
                text = R.string.BitIamBiometricSetupScreen_Header,
                color = MeineBigTheme.colors.backgroundFlat_headline,
            )

            Spacer(modifier = Modifier.height(8.dp))

            TextBody(resourceId = R.string.BitIamBiometricSetupScreen_Text)

            Spacer(modifier = Modifier.weight(1f))

            // Each button is disabled while the other one's action is loading
            ButtonPrimary(
                text = stringResource(R.string.BitIamBiometricSetupScreen_Button_Accept),
                onClick = onUseBiometryClick,
                testIdentifier =
                    handleTestId(
                        identifier = resourceEntryName(R.string.BitIamBiometricSetupScreen_Button_Accept),
                        element = "button",
                    ),
                modifier = Modifier.fillMaxWidth(),
                enabled = !isNotUseBiometryButtonLoading,
                isLoading = isUseBiometryButtonLoading,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The decline button follows the same pattern as the accept button, with the flags
            // swapped. For example, while isUseBiometryButtonLoading is true, this button is
            // disabled and the accept button shows its spinner. Its test identifier comes from its
            // label's string resource through resourceEntryName.
            ButtonTertiary(
                text = stringResource(R.string.BitIamBiometricSetupScreen_Button_Cancel),
                onClick = onNotUseBiometryClick,
                testIdentifier =
                    handleTestId(
                        identifier = resourceEntryName(R.string.BitIamBiometricSetupScreen_Button_Cancel),
                        element = "button",
                    ),
                modifier = Modifier.fillMaxWidth(),
                enabled = !isUseBiometryButtonLoading,
                isLoading = isNotUseBiometryButtonLoading,
            )

            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Previews the layout inside the nav bar frame with both buttons idle and enabled. The click
 * lambdas do nothing.
 */
@DefaultPreviews
@Composable
private fun BitIamBiometricSetupScreenUIPreview() {
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIamBiometricSetupScreen(false),
        navBarItems = AvailableNavBarItems.navBarItems,
    ) {
        BitIamBiometricSetupScreenUI(
            onUseBiometryClick = {},
            onNotUseBiometryClick = {},
            isUseBiometryButtonLoading = false,
            isNotUseBiometryButtonLoading = false,
        )
    }
}
