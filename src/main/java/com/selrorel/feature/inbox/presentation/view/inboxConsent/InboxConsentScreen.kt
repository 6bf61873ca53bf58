/*
 * Runs the inbox consent flow as a series of modal dialogs driven by InboxConsentViewModel. The
 * composable collects the view model's uiState, builds a DialogData for each of five dialogs
 * (backend error, opt-in, opt-in choice, missing email, email confirmation) and shows at most one
 * of them, chosen by a fixed priority. Button actions either call view model methods, which change
 * the flags that pick the next dialog, or call the navigation callbacks passed in. A lifecycle
 * observer starts the flow on the first ON_START and runs checkEmail again on later starts while
 * an email dialog is open. The final ConsentState comes back as a one-off uiEvent and is passed to
 * afterConsentUpdateAction.
 */
package com.selrorel.feature.inbox.presentation.view.inboxConsent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel
import com.selrorel.common.ui.components.indicators.LoadingIndicator
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.common.ui.util.ViewModelLifecycle
import com.selrorel.common.ui.util.extensions.htmlToAnnotatedString
import com.selrorel.feature.inbox.domain.model.ConsentState

/**
 * Prefix for the test tag of every dialog; each DialogData appends its own suffix after a hyphen.
 */
private const val SCREEN_TEST_ID = "InboxScreen"

@Composable
fun InboxConsentScreen(
    afterConsentUpdateAction: (ConsentState) -> Unit,
    backAction: () -> Unit,
    startAtEmailCheck: Boolean = false,
    shouldCheckEmail: Boolean = false,
    onShouldCheckEmailChange: (state: Boolean) -> Unit = {},
    viewModel: InboxConsentViewModel = hiltViewModel(),
    customDialogViewModel: CustomDialogViewModel = hiltViewModel(),
    navigateToContactForm: () -> Unit
) {
    // The observer below reads state.value when a lifecycle event fires, not when it is composed,
    // so it always sees the latest UI state.
    val state = viewModel.uiState.collectAsStateWithLifecycle()

    // Events are handled once each, unlike uiState, so the consent result is not delivered again
    // when the screen recomposes.
    ObserveAsEvents(flow = viewModel.uiEvent) { event ->
        when (event) {
            is InboxConsentUiEvent.AfterConsentUpdateAction -> afterConsentUpdateAction(event.consentState)
        }
    }

    // Kept with rememberSaveable so that it survives recreation, such as rotation; otherwise
    // initialize would run again on the next ON_START.
    val firstStart = rememberSaveable { mutableStateOf(true) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Attaches the view model's own lifecycleObserver to the same owner; it is separate from the
    // observer registered just below.
    ViewModelLifecycle(lifecycleOwner = lifecycleOwner, lifecycleObserver = viewModel.lifecycleObserver)
    // Keyed on lifecycleOwner, so the observer is registered again if the owner changes and is
    // removed when the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START && firstStart.value) {
                // With startAtEmailCheck true, initialize is skipped and only the loading flag is
                // cleared.
                if(!startAtEmailCheck) {
                    viewModel.initialize()
                }
                else {
                    viewModel.setLoading(false)
                }
                // Because the flag is cleared inside the same callback, the check that follows
                // already sees firstStart as false on the first ON_START, so checkEmail also runs
                // then if an email dialog flag is already set.
                firstStart.value = false
            }

            // On a later start with either email dialog showing, both flags are cleared and
            // checkEmail runs again to decide which dialog, if any, to show.
            if (event == Lifecycle.Event.ON_START
                && !firstStart.value
                && (state.value.showCheckEmailDialog
                || state.value.showNoEmailDialog)) {
                viewModel.setShowCheckEmailDialog(false)
                viewModel.setShowNoEmailDialog(false)
                viewModel.checkEmail()
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
    }

    // Backend request error dialog data
    val backendRequestErrorDialogTitle =
        stringResource(R.string.InboxViewModel_BackendRequestErrorDialogTitle)
    val backendRequestErrorDialogText =
        stringResource(R.string.InboxViewModel_BackendRequestErrorDialogText)
    val backendRequestErrorDialogButtonText =
        stringResource(R.string.InboxViewModel_BackendRequestErrorDialogButtonText)
    // The error dialog's only button leaves the screen through backAction and does not retry the
    // request.
    val backendRequestErrorDialogData = DialogData(
        title = backendRequestErrorDialogTitle,
        text = backendRequestErrorDialogText,
        primaryButtonText = backendRequestErrorDialogButtonText,
        primaryButtonAction = { backAction() },
        testTag = "${SCREEN_TEST_ID}-BackendRequestError"
    )

    // Opt-in dialog data
    val optInDialogTitle =
        stringResource(R.string.InboxViewModel_OptInDialog1Title)
    val optInDialogTitleDescription =
        stringResource(R.string.InboxViewModel_OptInDialog1TitleDescription)
    // The opt-in body text is HTML and is converted to an AnnotatedString; the other dialogs use
    // plain strings.
    val optInDialogText = stringResource(R.string.InboxViewModel_OptInDialog1Text).htmlToAnnotatedString(true)
    val optInDialogTextDescription =
        stringResource(R.string.InboxViewModel_OptInDialog1TextDescription)
    val optInDialogNextButtonText =
        stringResource(R.string.InboxViewModel_OptInDialog1NextButtonText)
    val optInDialogBackButtonText =
        stringResource(R.string.InboxViewModel_OptInDialog1BackButtonText)
    // Each dialog carries its own screen-view tracking event, told apart by screenName.
    val optInDialogTrackingData = TrackingHelper.createScreenViewEvent(
        viewSource = "native",
        viewType = "pop-up",
        screenName = "Inbox - Opt-in Prompt - 1",
        screenCat1 = "Posteingang",
    )
    // Next moves on to the choice dialog, and Back leaves the screen.
    val optInDialogData = DialogData(
        title = optInDialogTitle,
        text = optInDialogText,
        primaryButtonText = optInDialogNextButtonText,
        primaryButtonAction = { viewModel.goToOptInChoiceDialog() },
        secondaryButtonText = optInDialogBackButtonText,
        secondaryButtonAction = { backAction() },
        trackingData = optInDialogTrackingData,
        titleDescription = optInDialogTitleDescription,
        textDescription = optInDialogTextDescription,
        testTag = "${SCREEN_TEST_ID}-NoBiometryEnrollmentLegacy"
    )

    // Opt-in choice dialog data
    val optInChoiceDialogTitle =
        stringResource(R.string.InboxViewModel_OptInDialogChoiceTitle)
    val optInChoiceDialogTitleDescription =
        stringResource(R.string.InboxViewModel_OptInDialogChoiceTitleDescription)
    val optInChoiceDialogText =
        stringResource(R.string.InboxViewModel_OptInDialogChoiceText)
    val optInChoiceDialogTextDescription =
        stringResource(R.string.InboxViewModel_OptInDialogChoiceTextDescription)
    val optInChoiceDialogPositivButton =
        stringResource(R.string.InboxViewModel_OptInDialogChoicePositivButton)
    val optInChoiceDialogNegativButton =
        stringResource(R.string.InboxViewModel_OptInDialogChoiceNegativButton)
    val optInChoiceDialogBackButtonText =
        stringResource(R.string.InboxViewModel_OptInDialog1BackButtonText)
    val optInChoiceDialogTrackingData = TrackingHelper.createScreenViewEvent(
        viewSource = "native",
        viewType = "pop-up",
        screenName = "Inbox - Opt-in Prompt - 2",
        screenCat1 = "Posteingang",
    )
    // Choosing digital first runs checkEmail rather than saving the choice; the tertiary button
    // saves paper post at once with isDigital = false; the secondary button goes back to the first
    // opt-in dialog.
    val optInChoiceDialogData = DialogData(
        title = optInChoiceDialogTitle,
        text = optInChoiceDialogText,
        primaryButtonText = optInChoiceDialogPositivButton,
        primaryButtonAction = { viewModel.checkEmail() },
        secondaryButtonText = optInChoiceDialogBackButtonText,
        secondaryButtonAction = { viewModel.goBackToOptInDialog() },
        tertiaryButtonText = optInChoiceDialogNegativButton,
        tertiaryButtonAction = { viewModel.choosePostOption(isDigital = false, startAtEmailCheck = startAtEmailCheck) },
        trackingData = optInChoiceDialogTrackingData,
        titleDescription = optInChoiceDialogTitleDescription,
        textDescription = optInChoiceDialogTextDescription,
        testTag = "${SCREEN_TEST_ID}-NoBiometryEnrollmentLegacy",
    )

    // No email dialog data
    val noEmailDialogTitle =
        stringResource(R.string.InboxViewModel_NoEmailDialogTitle)
    val noEmailDialogText =
        stringResource(R.string.InboxViewModel_NoEmailDialogText)
    val noEmailDialogButtonText =
        stringResource(R.string.InboxViewModel_NoEmailDialogButtonText)
    val noEmailDialogBackButtonText =
        stringResource(R.string.InboxViewModel_OptInDialog1BackButtonText)
    val noEmailDialogTrackingData = TrackingHelper.createScreenViewEvent(
        viewSource = "native",
        viewType = "pop-up",
        screenName = "Inbox - Missing E-Mail",
        screenCat1 = "Posteingang",
    )
    // The contact form is the primary action. When the flow started at the email check, Back hides
    // this dialog and leaves the screen; otherwise it returns to the choice dialog.
    val noEmailDialogData = DialogData(
        title = noEmailDialogTitle,
        text = noEmailDialogText,
        primaryButtonText = noEmailDialogButtonText,
        primaryButtonAction = { navigateToContactForm() },
        secondaryButtonText = noEmailDialogBackButtonText,
        secondaryButtonAction = {
            if(startAtEmailCheck) {
                viewModel.setShowNoEmailDialog(false)
                backAction()
            }
            else {
                viewModel.goBackToOptInChoiceDialog()
            }
        },
        trackingData = noEmailDialogTrackingData,
        testTag = "${SCREEN_TEST_ID}-NoBiometryEnrollmentLegacy",
    )

    // Check email dialog data
    val checkEmailDialogTitle =
        stringResource(R.string.InboxViewModel_CheckEmailDialogTitle)
    val checkEmailDialogText =
        stringResource(R.string.InboxViewModel_CheckEmailDialogText)
    val checkEmailDialogTextDescription =
        stringResource(R.string.InboxViewModel_CheckEmailDialogTextDescription)
    val checkEmailDialogPositivButtonText =
        stringResource(R.string.InboxViewModel_CheckEmailDialogPositivButtonText)
    val checkEmailDialogNegativButtonText =
        stringResource(R.string.InboxViewModel_CheckEmailDialogNegativButtonText)
    val checkEmailDialogBackButtonText =
        stringResource(R.string.InboxViewModel_OptInDialog1BackButtonText)
    val checkEmailDialogEmailText =
        stringResource(R.string.InboxViewModel_CheckEmailDialogEmailText)
    // Read from uiState.value at composition; a null email is shown as an empty string in the
    // dialog's dynamicText.
    val email = viewModel.uiState.value.email ?: ""
    val checkEmailDialogTrackingData = TrackingHelper.createScreenViewEvent(
        viewSource = "native",
        viewType = "pop-up",
        screenName = "Inbox - E-Mail Confirmation",
        screenCat1 = "Posteingang",
    )
    // The primary button saves the digital choice for the email shown, the tertiary button opens
    // the contact form, and Back follows the same startAtEmailCheck rule as the missing email
    // dialog.
    val checkEmailDialogData = DialogData(
        title = checkEmailDialogTitle,
        text = checkEmailDialogText,
        titlePicture = R.drawable.big_blue_info_kreis,
        needTitlePictureFilter = false,
        dynamicTitle = checkEmailDialogEmailText,
        dynamicText = email,
        primaryButtonText = checkEmailDialogPositivButtonText,
        primaryButtonAction = { viewModel.choosePostOption(isDigital = true, startAtEmailCheck = startAtEmailCheck) },
        secondaryButtonText = checkEmailDialogBackButtonText,
        secondaryButtonAction = {
            if(startAtEmailCheck) {
                viewModel.setShowCheckEmailDialog(false)
                backAction()
            }
            else {
                viewModel.goBackToOptInChoiceDialog()
            }
        },
        tertiaryButtonText = checkEmailDialogNegativButtonText,
        tertiaryButtonAction = navigateToContactForm,
        trackingData = checkEmailDialogTrackingData,
        textDescription = checkEmailDialogTextDescription,
        testTag = "${SCREEN_TEST_ID}-NoBiometryEnrollmentLegacy",
    )

    // Writes the loading flag into LoadingIndicator's shared state on every recomposition, so the
    // indicator follows isLoading from this view model.
    LoadingIndicator.isLoading().value = state.value.isLoading

    // Flags are tested in a fixed order and only the first true one shows: error, opt-in, choice,
    // missing email, email check. For example, if showErrorDialog and showOptInDialog are both
    // true, only the error dialog appears.
    if (state.value.showErrorDialog) {
        CustomDialog(
            data = backendRequestErrorDialogData,
            onLifecycleEvent = customDialogViewModel::handleLifecycleEvent,
        )
    }
    else if (state.value.showOptInDialog) {
        CustomDialog(
            data = optInDialogData,
            onLifecycleEvent = customDialogViewModel::handleLifecycleEvent,
        )
    }
    else if (state.value.showOptInChoiceDialog) {
        CustomDialog(
            data = optInChoiceDialogData,
            onLifecycleEvent = customDialogViewModel::handleLifecycleEvent,
            isVisible = state.value.showOptInChoiceDialog
        )
    }
    else if (state.value.showNoEmailDialog) {
        CustomDialog(
            data = noEmailDialogData,
            onLifecycleEvent = customDialogViewModel::handleLifecycleEvent,
            isVisible = state.value.showNoEmailDialog
        )
    }
    else if (state.value.showCheckEmailDialog) {
        CustomDialog(
            data = checkEmailDialogData,
            onLifecycleEvent = customDialogViewModel::handleLifecycleEvent,
            isVisible = state.value.showCheckEmailDialog
        )
    }

    // One-shot trigger from the caller: checkEmail runs during composition, and
    // onShouldCheckEmailChange(false) asks the caller to clear the flag. If the caller does not
    // clear it, checkEmail runs again on every recomposition.
    if(shouldCheckEmail) {
        viewModel.checkEmail()
        onShouldCheckEmailChange(false)
    }
}
