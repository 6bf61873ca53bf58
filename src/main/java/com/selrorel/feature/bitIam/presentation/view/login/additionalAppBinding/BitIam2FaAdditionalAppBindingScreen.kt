/*
 * Shows the waiting screen for a two-factor app binding, with a countdown, a comparison code, the
 * apps already bound and a cancel button. BitIam2FaAdditionalAppBindingScreen connects the view
 * model to the layout: it reads the UI state, turns one-shot view model events into navigation
 * callbacks or an error dialog, and passes cancel clicks back to the view model.
 * BitIam2FaAdditionalAppBindingScreenUi is stateless and draws only what it is given, so the
 * preview at the end can render it from a default state.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.buttons.ButtonSecondary
import com.selrorel.common.ui.components.countdown.CircularCountdown
import com.selrorel.common.ui.components.image.CustomImage
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextBodyAnnotated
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
import com.selrorel.feature.bitIam.domain.model.additionalAppBinding.AppClient
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

@Composable
fun BitIam2FaAdditionalAppBindingScreen(
    navigateToLoginWithAppCode: () -> Unit,
    navigateToApprovalRequired: () -> Unit,
    navigateToApprovalExpired: () -> Unit,
    navigateToAppBindingDeclined: () -> Unit,
    navigateToWelcomeScreen: () -> Unit,
    viewModel: BitIam2FaAdditionalAppBindingScreenViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen stops reading state updates while it is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The pending error lives here rather than in the view model. A non-null value is what shows
    // the dialog below, and rememberSaveable keeps it across recomposition.
    val errorState = rememberSaveable { mutableStateOf<BitIamErrorData?>(null) }

    // Each event runs exactly one branch. Four of them only forward to the navigation callbacks,
    // and ShowErrorDialog only stores its error so the dialog opens on the next composition.
    // navigateToWelcomeScreen is not reached from any event; it runs only when that dialog is
    // dismissed.
    ObserveAsEvents(viewModel.uiEvent) { event ->
        when (event) {
            is BitIam2FaAdditionalAppBindingScreenUiEvent.NavigateToLoginWithAppCode -> navigateToLoginWithAppCode()
            is BitIam2FaAdditionalAppBindingScreenUiEvent.NavigateToApprovalRequired -> navigateToApprovalRequired()
            is BitIam2FaAdditionalAppBindingScreenUiEvent.NavigateToApprovalExpired -> navigateToApprovalExpired()
            is BitIam2FaAdditionalAppBindingScreenUiEvent.NavigateToAppBindingDeclined -> navigateToAppBindingDeclined()
            is BitIam2FaAdditionalAppBindingScreenUiEvent.ShowErrorDialog -> errorState.value = event.error
        }
    }

    // The cancel click goes to the view model, and any navigation that follows has to come back
    // through uiEvent.
    BitIam2FaAdditionalAppBindingScreenUi(
        uiState = state,
        onCancelClick = viewModel::onCancelClick
    )

    // The visible flag and the status code both come from the same nullable value, so the dialog
    // cannot show without an error. On dismiss the error is cleared first and then the welcome
    // screen is opened, which keeps the dialog from reopening if this screen is composed again.
    ErrorStatusCodeDialog(errorState.value != null, errorState.value?.statusCode, onDismiss = {
        errorState.value = null
        navigateToWelcomeScreen()
    })
}

@Composable
fun BitIam2FaAdditionalAppBindingScreenUi(
    onCancelClick: () -> Unit,
    uiState: BitIam2FAdditionalAppBindingScreenUiState,
    modifier: Modifier = Modifier,
) {
    // With enabled = false this handler does not intercept back presses, so the system back
    // behaviour stays in effect.
    BackHandler(enabled = false)  { }

    TopBarView(
        title =  stringResource(R.string.BitIamGrantingDeviceAuthorizationScreen_NavigationTitle),
        contentDescription = stringResource(R.string.BitIamGrantingDeviceAuthorizationScreen_NavigationTitle)
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .padding(horizontal = AppDimensions.regularContentPadding),

        ) {

            // weight(1f) makes the list take whatever height the column has left. The cancel
            // button and bottom spacer therefore stay pinned below it while the list content
            // scrolls.
            LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // This single header item scrolls together with the device rows instead of staying
                // fixed above them.
                item {
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {

                        Spacer(modifier = Modifier.height(24.dp))

                        // The ring is driven by the two second counts in the state, so its
                        // progress changes only when the view model emits a new remainingSeconds.
                        CircularCountdown(
                            remainingSeconds = uiState.remainingSeconds,
                            totalSeconds = uiState.totalSeconds,
                            modifier = Modifier.padding(horizontal = 62.dp)
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        TextHeading(
                            type = TextHeadingType.H6,
                            text = R.string.BitIamGrantingDeviceAuthorizationScreen_CodeLabel,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )

                        // The comparison code is the only text in the header taken from state. Its
                        // test identifier is built from the entry name of the code label resource
                        // plus "text", so it stays stable whatever code is shown.
                        TextHeading(
                            type = TextHeadingType.H4,
                            text = uiState.comparisonCode,
                            testIdentifier = resourceEntryName(R.string.BitIamGrantingDeviceAuthorizationScreen_CodeLabel).handleTestId("text"),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        TextHeading(
                            type = TextHeadingType.H4,
                            text = R.string.BitIamGrantingDeviceAuthorizationScreen_Header,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Start
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        TextBodyAnnotated(
                            resourceId = R.string.BitIamGrantingDeviceAuthorizationScreen_Body
                        )

                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }

                // The list adds one row per entry in boundDevices. An empty list leaves only the
                // header, the cancel button and the spacers.
                items(
                    uiState.boundDevices
                ) { information ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Because this when has no else branch, it must cover every AppClient
                        // value. A new client will not compile until it gets an icon here and a
                        // label below.
                        val icon = when (information.client) {
                            AppClient.EPA -> R.drawable.big_epa_app_icon
                            AppClient.MEINE_BIG_APP -> R.drawable.big_big_app_icon
                        }
                        // The icon is hidden from accessibility services because the heading next
                        // to it already names the app.
                        CustomImage(imageId = icon, clearSemantics = true, contentDescription = null)

                        Column(
                            modifier = Modifier.padding(start = 12.dp)
                        ) {
                            val label = when (information.client) {
                                AppClient.EPA -> R.string.BitIamGrantingDeviceAuthorizationScreen_AppLabel_ePA
                                AppClient.MEINE_BIG_APP -> R.string.BitIamGrantingDeviceAuthorizationScreen_AppLabel_meineBIG
                            }
                            // The heading names the kind of app, taken from its client type. The
                            // body line below shows the device's own name.
                            TextHeading(type = TextHeadingType.H6, text = label)
                            TextBody(text = information.name)
                        }
                    }
                    // This spacer sits inside the item lambda but after the Row, so every device
                    // row is followed by 12dp, including the last one.
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }

            ButtonSecondary(
                resourceId = R.string.BitIamGrantingDeviceAuthorizationScreen_Button_Cancel,
                onClick = onCancelClick,
                modifier = Modifier.fillMaxWidth(),
            )

            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * The preview renders the stateless layout inside a navigation bar frame, using a
 * default-constructed state and a no-op cancel action, so it needs no view model.
 */
@DefaultPreviews
@Composable
private fun BitIam2FaAdditionalAppBindingScreenUiPreview() {
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIam2FaAdditionalAppBindingRequiredScreen,
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
        BitIam2FaAdditionalAppBindingScreenUi(
            onCancelClick = {},
            uiState = BitIam2FAdditionalAppBindingScreenUiState()
        )
    }
}
