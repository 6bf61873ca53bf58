/*
 * Shows the inbox delivery setting: a switch between digital and non-digital delivery, the method
 * currently in effect, a consent flow and a connection-error dialog. InboxSettingScreen collects
 * the ViewModel's state and turns each ViewModel method into a lambda. InboxSettingScreenUi then
 * draws purely from that state and reports user actions back through those lambdas. The switch
 * does not change the delivery mode itself. Only the consent flow's completion callback flips
 * isDigital, clears shouldCheckEmail and refreshes the method text, in that order.
 */
package com.selrorel.feature.inbox.presentation.view.inboxSetting

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationInbox
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.Switch
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel
import com.selrorel.common.ui.components.indicators.LoadingIndicator
import com.selrorel.common.ui.components.indicators.ScrollIndicator
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.util.ViewModelLifecycle
import com.selrorel.common.ui.util.extensions.htmlToAnnotatedString
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.feature.inbox.presentation.view.inboxConsent.InboxConsentScreen

/**
 * Prefix for every test tag on this screen, so tags read like "InboxSettingScreen-toggle".
 */
private const val SCREEN_TEST_ID = "InboxSettingScreen"

/**
 * Stateful entry point that collects uiState with lifecycle awareness and adapts each ViewModel
 * method into the plain lambdas InboxSettingScreenUi expects. customDialogViewModel supplies only
 * its handleLifecycleEvent, which reaches the error dialog as onLifecycleEvent.
 */
@Composable
fun InboxSettingScreen(
    navigateToContactForm: () -> Unit,
    topBarBackButtonAction: () -> Unit,
    viewModel: InboxSettingViewModel = hiltViewModel(),
    customDialogViewModel: CustomDialogViewModel = hiltViewModel()
) {
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // Handed down unchanged so the stateless UI can pair it with the composition's lifecycle
    // owner.
    val lifecycleObserver = viewModel.lifecycleObserver

    InboxSettingScreenUi(
        uiState = state.value,
        lifecycleObserver = lifecycleObserver,
        topBarBackButtonAction = {
            topBarBackButtonAction()
        },
        onToggleValueChange = {
            viewModel.onToggleValueChange()
        },
        dismissErrorDialog = {
            viewModel.dismissErrorDialog()
        },
        setShouldCheckEmail = { value ->
            viewModel.setShouldCheckEmail(value)
        },
        setDigitalStatus = { value ->
            viewModel.setDigitalStatus(value)
        },
        setCurrentInboxMethodByIsDigital = {
            viewModel.setCurrentInboxMethod()
        },
        onLifecycleEvent = customDialogViewModel::handleLifecycleEvent,
        navigateToContactForm = navigateToContactForm,
    )
}

/**
 * Stateless screen body; everything shown comes from uiState, so it can be driven by previews or
 * tests with hand-built state.
 */
@Composable
fun InboxSettingScreenUi(
    uiState: InboxSettingUiState,
    lifecycleObserver: LifecycleEventObserver,
    topBarBackButtonAction: () -> Unit,
    onToggleValueChange: () -> Unit,
    dismissErrorDialog: () -> Unit,
    setShouldCheckEmail: (Boolean) -> Unit,
    setDigitalStatus: (Boolean) -> Unit,
    setCurrentInboxMethodByIsDigital: () -> Unit,
    modifier: Modifier = Modifier,
    onLifecycleEvent: ((Lifecycle.Event, trackingParams: Map<String, String>) -> Unit)? = null,
    navigateToContactForm: () -> Unit,
) {
    // Writes the shared loading flag on every recomposition, so the global indicator mirrors
    // uiState.isLoading for as long as this screen is composed.
    LoadingIndicator.isLoading().value = uiState.isLoading
    val owner = LocalLifecycleOwner.current
    // Overwritten from uiState on every recomposition, so it never drifts from
    // showErrorDialog; the remembered holder only gives CustomDialog a stable state
    // object to read.
    val isErrorDialogVisible = remember { mutableStateOf(false) }
    isErrorDialogVisible.value = uiState.showErrorDialog

    // Pairs the ViewModel's observer with the current lifecycle owner.
    ViewModelLifecycle(owner, lifecycleObserver)
    // Routes the system back gesture to the same action as the top bar's back button, so both
    // exits behave alike.
    BackHandler {
        topBarBackButtonAction()
    }

    TopBarView(
        stringResource(R.string.InboxSettingsViewModel_Title),
        modifier = modifier,
        backButtonAction = topBarBackButtonAction
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MeineBigTheme.colors.backgroundFlat_background)
        ) {
            ScrollIndicator {
                // The column pads start, top and end but not bottom; the last text adds its own
                // 32dp bottom padding instead.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .background(color = MeineBigTheme.colors.card.primary_background)
                        .padding(
                            start = AppDimensions.regularContentPadding,
                            top = AppDimensions.regularContentPadding,
                            end = AppDimensions.regularContentPadding
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Read outside the semantics block because stringResource is composable and
                    // cannot be called inside that lambda.
                    val textContentDescription =
                        stringResource(R.string.InboxSettingsViewModel_TextContentDescription)
                    // The resource text is parsed as HTML into styled text. The contentDescription
                    // below makes screen readers announce a separate resource instead of the
                    // rendered markup.
                    Text(
                        text = stringResource(R.string.InboxSettingsViewModel_Text)
                            .htmlToAnnotatedString(true),
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            testTag = handleUniqueTestId("$SCREEN_TEST_ID-text")
                            contentDescription = textContentDescription
                        },
                        color = MeineBigTheme.colors.card.primary_text,
                        fontSize = 15.sp,
                        lineHeight = AppDimensions.regularLineHeight,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Visible,
                        style = bigTextRegular.titleMedium
                    )
                    Spacer(modifier = Modifier.height(32.dp))

                    HorizontalDivider(thickness = 1.dp)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val toggleTextContentDescription =
                            stringResource(R.string.InboxSettingsViewModel_DigitalPostConfirmationTextContentDescription)
                        // Takes 80% of the row's width, which leaves the remaining 20% for the
                        // switch; SpaceBetween pushes the switch to the end.
                        Text(
                            text = stringResource(R.string.InboxSettingsViewModel_DigitalPostConfirmationText),
                            Modifier.fillMaxWidth(0.8f)
                                .semantics(mergeDescendants = false) {
                                    testTag = handleUniqueTestId("$SCREEN_TEST_ID-toggle-text")
                                    contentDescription = toggleTextContentDescription
                                },
                            color = MeineBigTheme.colors.card.primary_text,
                            fontSize = 16.sp,
                            lineHeight = AppDimensions.regularLineHeight,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Visible,
                            style = hindMedium.bodyMedium
                        )
                        // The checked state comes only from uiState.isDigital, and onToggle passes
                        // no new value. A tap therefore does not move the switch until the
                        // ViewModel changes isDigital.
                        Switch(
                            onToggle = onToggleValueChange,
                            testTag = handleUniqueTestId("$SCREEN_TEST_ID-toggle"),
                            switchState = uiState.isDigital,
                            isEnabled = true
                        )
                    }
                    // Shows the ViewModel-provided label for the active delivery method; it is
                    // refreshed by setCurrentInboxMethodByIsDigital after a consent update.
                    Text(
                        text = uiState.currentInboxMethod,
                        modifier = Modifier
                            .padding(bottom = 32.dp)
                            .semantics(mergeDescendants = false) {
                                testTag = handleUniqueTestId("$SCREEN_TEST_ID-selection-text")
                            },
                        color = MeineBigTheme.colors.card.primary_headline,
                        fontSize = 16.sp,
                        lineHeight = AppDimensions.regularLineHeight,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Visible,
                        style = hindMedium.bodyMedium
                    )
                }
            }
        }
    }
    // Composed on every pass, outside TopBarView. The consent flow is driven by
    // uiState.shouldCheckEmail, and its backAction is empty, so this screen adds no back handling
    // for it. In the completion callback, setDigitalStatus negates the isDigital captured at the
    // last recomposition: if the switch showed true, it sends false. The method text is refreshed
    // only after that flip. Clearing shouldCheckEmail first ends the email-check step.
    InboxConsentScreen(
        backAction = {},
        afterConsentUpdateAction = {
            setShouldCheckEmail(false)
            setDigitalStatus(!uiState.isDigital)
            setCurrentInboxMethodByIsDigital()
        },
        startAtEmailCheck = true,
        shouldCheckEmail = uiState.shouldCheckEmail,
        onShouldCheckEmailChange = { value ->
            setShouldCheckEmail(value)
        },
        navigateToContactForm = navigateToContactForm,
    )
    // The dialog exists only while showErrorDialog is true, so isVisible is true whenever it is
    // composed. It disappears only once the ViewModel clears the flag after dismissErrorDialog.
    if (uiState.showErrorDialog) {
        CustomDialog(
            data = DialogData(
                title = stringResource(R.string.InboxSettingsViewModel_FailedConnectionDialogTitle),
                text = stringResource(R.string.InboxSettingsViewModel_FailedConnectionDialogText),
                primaryButtonText = stringResource(R.string.InboxSettingsViewModel_FailedConnectionDialogButtonText),
                primaryButtonAction = {
                    dismissErrorDialog()
                },
                trackingData = TrackingHelper.createScreenViewEvent(
                    "native",
                    "pop-up",
                    "Inbox - Verbindung fehlgeschlagen",
                    "Sonstiges"
                ),
                testTag = "$SCREEN_TEST_ID-BackendRequestErrorDialog"
            ),
            isVisible = isErrorDialogVisible.value,
            onLifecycleEvent = onLifecycleEvent
        )
    }
}

/**
 * Preview of the full stateful screen inside the navigation bar, with the inbox setting route as
 * the current item.
 */
@DefaultPreviews
@Composable
private fun InboxSettingScreenPreview() {
    NavBarPreview(
        currentRoute = NavigationInbox.InboxSetting,
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
        // Uses the default hiltViewModel arguments, so this preview needs Hilt-provided ViewModels
        // to render real state.
        InboxSettingScreen(
            navigateToContactForm = {},
            topBarBackButtonAction = {}
        )
    }
}
