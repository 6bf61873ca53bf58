/*
 * Shows the profile screen and links it to its view model. ProfileScreen collects the view model's
 * UI and loading state and hands them to the stateless ProfileScreenUi. Clicks go to view model
 * methods, and events coming back are routed to navigation callbacks, custom tabs, the clipboard,
 * a snackbar or a dialog flag. Dialog visibility lives in saveable flags: events set them and the
 * dialog callbacks clear them. An email-change tab sets emailChangeTabShown, and
 * HandleEmailChangeCustomTabLifeCycle then reloads the email on the next resume and clears that
 * flag.
 */
package com.selrorel.feature.profile.presentation.view

import android.content.ClipData
import android.content.Intent
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.toClipEntry
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrorel.common.ui.R as commonR
import com.selrorel.common.ui.components.buttons.ButtonSecondary
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.designsystem.components.dialogs.IconDialog
import com.selrorel.common.ui.designsystem.components.dialogs.SimpleDialog
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.common.ui.util.OnResumeReloadEffect
import com.selrorel.common.ui.util.VerticalSpacer
import com.selrorel.feature.profile.presentation.R
import kotlinx.coroutines.launch

/**
 * Profile-Screen of the App.
 */
@Composable
fun ProfileScreen(
    navigateToOrderInsuranceCard: () -> Unit,
    navigateToChangeLastName: () -> Unit,
    navigateToChangeAddress: () -> Unit,
    navigateToChangeContactData: () -> Unit,
    navigateToChangeBankAccount: () -> Unit,
    navigateToChangePhonePassword: () -> Unit,
    navigateToManageMailDelivery: () -> Unit,
    navigateToContact: () -> Unit,
    navigateToFeedback: () -> Unit,
    navigateToDataPrivacy: (String) -> Unit,
    navigateToTermsOfUse: (String) -> Unit,
    navigateToLegalNotice: () -> Unit,
    navigateToLicenses: () -> Unit,
    navigateToUsageStatistics: () -> Unit,
    navigateToChangeAppCode: () -> Unit,
    navigateToApproveExternalStepUp: () -> Unit,
    navigateToWelcomeScreen: () -> Unit,
    navigateToActivateBiometry: () -> Unit,
    showSnackbar: suspend (String) -> Unit,
    savedStateHandle: SavedStateHandle,
    model: ProfileScreenViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so the flow is only observed while the lifecycle is at
    // least STARTED, and each new value recomposes the screen.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Per-action loading flags live in their own flow; its fields become the isLoading inputs of
    // the account card rows and the logout button.
    val uiLoadingState by model.uiLoadingState.collectAsStateWithLifecycle()
    // Setting a clip entry is a suspend call, so the clipboard is used inside coroutines launched
    // from scope below.
    val clipboard = LocalClipboard.current
    // The scope is bound to this composition, so snackbar and clipboard jobs launched from events
    // are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Needed to launch custom tabs, which start an activity from this context.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // track custom tab for email change
    var emailChangeTabShown by rememberSaveable { mutableStateOf(false) }
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the event handler or the snackbar coroutine.
    val noPendingApprovalsLabel = stringResource(R.string.ProfileScreen_NoPendingApprovalsText)
    // Saveable, so an open technical error dialog reappears after rotation or activity recreation;
    // set by ShowTechnicalErrorDialog and cleared by the dialog's dismiss.
    val technicalErrorState = rememberSaveable { mutableStateOf(false)}

    // Visibility flags for the biometry and logout dialogs, following the same rule: events set
    // them to true and only the dialog callbacks reset them.
    val biometryDialogState = rememberSaveable { mutableStateOf(false) }
    val logoutDialogState = rememberSaveable { mutableStateOf(false) }

    // Reloads the profile on resume, driven by the SavedStateHandle.
    OnResumeReloadEffect(savedStateHandle, model::reload)

    // Maps each one-shot view model event to exactly one action; simple navigation events only
    // forward to the matching callback passed in by the caller.
    ObserveAsEvents(model.uiEvent) { event ->
        when (event) {
            ProfileScreenUiEvent.NavigateToNewInsuranceCardOrder -> {
                navigateToOrderInsuranceCard()
            }

            ProfileScreenUiEvent.NavigateToChangeLastName -> {
                navigateToChangeLastName()
            }

            ProfileScreenUiEvent.NavigateToChangeAddress -> {
                navigateToChangeAddress()
            }

            ProfileScreenUiEvent.NavigateToChangeContactData -> {
                navigateToChangeContactData()
            }

            ProfileScreenUiEvent.NavigateToChangeBankAccount -> {
                navigateToChangeBankAccount()
            }

            ProfileScreenUiEvent.NavigateToManageMailDelivery -> {
                navigateToManageMailDelivery()
            }

            ProfileScreenUiEvent.NavigateToChangePhonePassword -> {
                navigateToChangePhonePassword()
            }

            ProfileScreenUiEvent.NavigateToContact -> {
                navigateToContact()
            }

            is ProfileScreenUiEvent.NavigateToFeedback -> {
                navigateToFeedback()
            }

            is ProfileScreenUiEvent.NavigateToDataPrivacy -> {
                navigateToDataPrivacy(event.uri)
            }

            is ProfileScreenUiEvent.NavigateToTermsOfUse -> {
                navigateToTermsOfUse(event.uri)
            }

            ProfileScreenUiEvent.NavigateToLegalNotice -> {
                navigateToLegalNotice()
            }

            ProfileScreenUiEvent.NavigateToLicenses -> {
                navigateToLicenses()
            }

            ProfileScreenUiEvent.NavigateToUsageStatistics -> {
                navigateToUsageStatistics()
            }

            ProfileScreenUiEvent.NavigateToChangeAppCode -> {
                navigateToChangeAppCode()
            }

            ProfileScreenUiEvent.NavigateToApproveExternalStepUp -> {
                navigateToApproveExternalStepUp()
            }

            is ProfileScreenUiEvent.OpenCustomTabWithUri if !event.isEmailChange -> {
                // The guard sends only tabs that are not email changes here; when-branches are
                // tried in order, so email-change events skip this branch and reach the unguarded
                // OpenCustomTabWithUri branch further down. The tab opens with CLEAR_TOP and
                // SINGLE_TOP and leaves emailChangeTabShown untouched, so returning from it
                // triggers no email reload.
                CustomTabsIntent.Builder()
                    .build()
                    .apply {
                        intent.apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                    }
                    .launchUrl(context, event.uri.toUri())
            }

            ProfileScreenUiEvent.NavigateToWelcomeScreen -> {
                navigateToWelcomeScreen()
            }

            is ProfileScreenUiEvent.ShowNoPendingApprovalsSnackbar -> scope.launch {
                showSnackbar(noPendingApprovalsLabel)
            }

            is ProfileScreenUiEvent.CopyKvnrToClipboard -> scope.launch {
                // Puts the kvnr from the event on the clipboard as plain text with a null label.
                clipboard.setClipEntry(
                    ClipEntry(
                        ClipData.newPlainText(
                            null, event.kvnr,
                        ),
                    ),
                )
            }
            is ProfileScreenUiEvent.OpenCustomTabWithUri -> {
                // Reached only for email-change tabs, because the guarded branch above already
                // took every event where isEmailChange is false. This tab gets only
                // FLAG_ACTIVITY_CLEAR_TOP, without SINGLE_TOP.
                val builder = CustomTabsIntent.Builder()
                    .build()

                builder.intent.apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                // display browser with given url
                builder.launchUrl(context, event.uri.toUri())

                // Set after the launch; when the user comes back and the app resumes,
                // HandleEmailChangeCustomTabLifeCycle sees the flag and reloads the email. Being
                // saveable, the flag survives recreation of the activity while the tab covers it.
                emailChangeTabShown = true
            }

            ProfileScreenUiEvent.NavigateToActivateBiometry -> {
                navigateToActivateBiometry()
            }

            ProfileScreenUiEvent.ShowBiometryDeactivationDialog -> {
                // Only shows the dialog; deactivation itself happens only when the user confirms
                // inside BiometryDeactivationDialog.
                biometryDialogState.value = true
            }

            ProfileScreenUiEvent.ShowLogoutDialog -> {
                // Logout is two-step: the click reports to the view model, this event opens the
                // confirmation, and confirming calls onLogoutConfirmClick.
                logoutDialogState.value = true
            }

            // Display a technical error logging out of the app.
            ProfileScreenUiEvent.ShowTechnicalErrorDialog -> {
                // Cleared again only by the technical error dialog's onDismiss.
                technicalErrorState.value = true
            }
        }
    }

    // The UI gets view model method references instead of the navigation callbacks, so clicks
    // never navigate directly; navigation here happens only through the events handled above.
    ProfileScreenUi(
        uiState = uiState,
        uiLoadingState = uiLoadingState,
        onCopyKvnrClick = model::onCopyKvnrClick,
        onNewInsuranceCardOrderClick = model::onNewInsuranceCardOrderClick,
        onChangeLastNameClick = model::onChangeLastNameClick,
        onChangeAddressClick = model::onChangeAddressClick,
        onChangeContactDataClick = model::onChangeContactDataClick,
        onChangeBankAccountClick = model::onChangeBankAccountClick,
        onManageMailDeliveryClick = model::onManageMailDeliveryClick,
        onChangePhonePasswordClick = model::onChangePhonePasswordClick,
        onContactClick = model::onContactClick,
        onFeedbackClick = model::onFeedbackClick,
        onLogoutClick = model::onLogoutClick,
        onDataPrivacyClick = model::onDataPrivacyClick,
        onTermsOfUseClick = model::onTermsOfUseClick,
        onLegalNoticeClick = model::onLegalNoticeClick,
        onLicensesClick = model::onLicensesClick,
        onUsageStatisticsClick = model::onUsageStatisticsClick,
        onChangeAppCodeClick = model::onChangeAppCodeClick,
        onChangePasswordClick = model::onChangePasswordClick,
        onChangeVerificationEmailClick = model::onChangeVerificationEmailClick,
        onDeleteAccountClick = model::onDeleteAccountClick,
        onManageDevicesClick = model::onManageDevicesClick,
        onApproveAdditionalDevicesClick = model::onApproveAdditionalDeviceClick,
        onApproveExternalStepUpClick = model::onApproveExternalStepUpClick,
        onBiometryToggle = model::onBiometryToggle,
    )

    // --- Dialogs

    BiometryDeactivationDialog(
        show = biometryDialogState.value,
        onDismiss = {
            biometryDialogState.value = false
        },
        onDeactivateBiometryClick = {
            model.onDeactivateBiometryClick()
            biometryDialogState.value = false
        }
    )

    // Has only a close action; the flag stays true until the user dismisses the dialog.
    TechnicalErrorDialog(
        show = technicalErrorState.value,
        onDismiss = { technicalErrorState.value = false}
    )

    // Confirm first notifies the view model and then hides the dialog; decline only hides it.
    LogoutDialog(
        show = logoutDialogState.value,
        onConfirm = {
            model.onLogoutConfirmClick()
            logoutDialogState.value = false
        },
        onDismiss = {
            logoutDialogState.value = false
        }
    )

    // Tracks the user returning to the app after the email change tab was shown
    HandleEmailChangeCustomTabLifeCycle(lifecycleOwner, emailChangeTabShown) {
        // Clearing the flag after the reload keeps later resumes, for example returning from
        // another app, from reloading the email again.
        model.reloadBitIamEmail()
        emailChangeTabShown = false
    }
}

// Calls onTabClosed when the app resumes while the email change custom tab is marked as open
@Composable
fun HandleEmailChangeCustomTabLifeCycle(
    lifecycleOwner: LifecycleOwner,
    isOpen: Boolean,
    onTabClosed: () -> Unit
) {
    // The observer below is created once per lifecycleOwner; reading isOpen through this updated
    // state lets it see the latest value without being removed and added again each time isOpen
    // changes.
    val currentIsOpen by rememberUpdatedState(isOpen)

    // Keyed on lifecycleOwner only: the observer is replaced when the owner changes, not when
    // isOpen or onTabClosed change.
    DisposableEffect(lifecycleOwner) {
        // A newly added observer is first brought up to the owner's current state. If the screen
        // is recreated while the saved flag is still true and the owner is already resumed,
        // ON_RESUME is delivered at once and onTabClosed runs.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && currentIsOpen) {
                // Runs on every resume while isOpen is true; it is the caller's onTabClosed that
                // resets isOpen, which stops repeated calls.
                onTabClosed()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer when the screen leaves composition or the owner changes stops
            // calls into a disposed screen.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Renders nothing when show is false. Tapping outside and the keep button both call onDismiss,
 * while the deactivate button calls onDeactivateBiometryClick; hiding the dialog after confirming
 * is left to the caller.
 */
@Composable
fun BiometryDeactivationDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onDeactivateBiometryClick: () -> Unit
) {
    if (show) {
        IconDialog(
            icon = commonR.drawable.big_blue_info_kreis,
            iconSize = 32.dp,
            titleRes = R.string.ProfileScreen_BiometryDialog_Title,
            textRes = R.string.ProfileScreen_BiometryDialog_Text,
            onDismissRequest = onDismiss,
            cancelText = R.string.ProfileScreen_BiometryDialog_KeepBiometryButton,
            onCancelClick = onDismiss,
            confirmText = R.string.ProfileScreen_BiometryDialog_DeactivateBiometryButton,
            onConfirmClick = onDeactivateBiometryClick
        )
    }
}

/**
 * Error dialog with a warning icon tinted by the theme's error color and a single close button;
 * tapping outside and the close button both call onDismiss.
 */
@Composable
fun TechnicalErrorDialog(
    show: Boolean,
    onDismiss: () -> Unit
) {
    if (show) {
        IconDialog(
            icon = commonR.drawable.big_icon_warning,
            titleRes = commonR.string.Dialog_TechnicalError_Title,
            textRes = commonR.string.Dialog_TryAgainLater_Text,
            onDismissRequest = onDismiss,
            cancelText = commonR.string.Dialog_Close_Label,
            onCancelClick = onDismiss,
            iconSize = 88.dp,
            iconTint = MeineBigTheme.colors.dialog.errorIcon
        )
    }
}

/**
 * Renders only when show is true; the decline button and tapping outside both call onDismiss, and
 * the confirmation button calls onConfirm.
 */
@Composable
private fun LogoutDialog(
    show: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    if (show) {
        SimpleDialog(
            titleResId = R.string.ProfileScreen_LogoutDialog_Title,
            messageResId = R.string.ProfileScreen_LogoutDialog_Text,
            onDismiss = onDismiss,
            confirmButtonResId = R.string.ProfileScreen_LogoutDialog_ConfirmationButton,
            onConfirmClick = onConfirm,
            dismissButtonResId = R.string.ProfileScreen_LogoutDialog_DeclineButton
        )
    }
}

/**
 * Stateless layout: everything it shows comes from uiState and uiLoadingState, and every
 * interaction goes out through a callback, so it can be previewed or tested without a view model.
 * A title row stays fixed above a scrolling column of cards.
 */
@Composable
fun ProfileScreenUi(
    uiState: ProfileScreenUiState,
    uiLoadingState: ProfileScreenLoadingUiState,
    onCopyKvnrClick: () -> Unit,
    onNewInsuranceCardOrderClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onChangeLastNameClick: () -> Unit,
    onChangeAddressClick: () -> Unit,
    onChangeContactDataClick: () -> Unit,
    onChangeBankAccountClick: () -> Unit,
    onManageMailDeliveryClick: () -> Unit,
    onChangePhonePasswordClick: () -> Unit,
    onContactClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onDataPrivacyClick: () -> Unit,
    onTermsOfUseClick: () -> Unit,
    onLegalNoticeClick: () -> Unit,
    onLicensesClick: () -> Unit,
    onUsageStatisticsClick: () -> Unit,
    onChangeAppCodeClick: () -> Unit,
    onChangePasswordClick: () -> Unit,
    onChangeVerificationEmailClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
    onManageDevicesClick: () -> Unit,
    onApproveAdditionalDevicesClick: () -> Unit,
    onApproveExternalStepUpClick: () -> Unit,
    onBiometryToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier) {
    // Registered but disabled back handler
    BackHandler(enabled = false) {
    }
    // The configuration is read from composition, so a rotation recomposes this layout; landscape
    // hides the insurance card image but keeps its details.
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE


    // Only the inner column scrolls, so the title row stays visible while the cards move under it.
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(MeineBigTheme.colors.navigationBar.background)
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp, bottom = 4.dp)) {
            TextHeading(
                type = TextHeadingType.H1,
                text = R.string.ProfileScreen_Title,
                color = MeineBigTheme.colors.backgroundGraphic_headline)
        }

        // rememberScrollState stores its position with rememberSaveable, so the scroll offset
        // survives rotation.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // paint comes before padding, so the background image is drawn across the column's
            // full width, fitted and anchored at the top, while the cards are inset by 16dp.
            Column(
                modifier = Modifier
                    .paint(
                        painter = painterResource(com.selrorel.common.ui.R.drawable.big_background),
                        contentScale = ContentScale.Fit,
                        alignment = Alignment.TopCenter
                    )
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // Insurance card, only in portrait
                if(isLandscape == false) {
                    // Portrait only: for example, in landscape the spacer and InsuranceCard are
                    // skipped and the column starts directly with InsuranceCardDetails.
                    VerticalSpacer(16.dp)
                    InsuranceCard(
                        uiState.profile,
                        modifier = modifier
                            .fillMaxWidth()
                    )
                }
                // A missing health insurance number is shown as an empty string rather than null.
                InsuranceCardDetails(
                    uiState.profile.identifier.healthInsuranceNumber?:"",
                    onCopyKvnrClick,
                    onNewInsuranceCardOrderClick
                )

                // My data Card
                MyDataCard(
                    uiState.profile,
                    onChangeLastNameClick,
                    onChangeAddressClick,
                    onChangeContactDataClick,
                    onChangeBankAccountClick
                )

                // My Account Card
                VerticalSpacer(16.dp)
                // Arguments are positional and most share the type () -> Unit, so swapping two
                // here still compiles but wires the wrong action to a row; keep the order matched
                // to MyAccountCard's parameters.
                MyAccountCard(
                    uiState.isBiometryActive,
                    uiState.verificationEmail,
                    uiState.contactMethod,
                    onChangeAppCodeClick,
                    onBiometryToggle,
                    onChangeVerificationEmailClick,
                    onManageDevicesClick,
                    onApproveAdditionalDevicesClick,
                    onApproveExternalStepUpClick,
                    onManageMailDeliveryClick,
                    onChangePhonePasswordClick,
                    onChangePasswordClick,
                    onDeleteAccountClick,
                    uiLoadingState.externalApproval,
                    uiLoadingState.changeVerificationEmail,
                    uiLoadingState.manageDevices,
                    uiLoadingState.approveAdditionalDevice,
                    uiLoadingState.changePassword,
                    uiLoadingState.deleteAccount
                )

                // Contact
                VerticalSpacer(16.dp)
                // Named arguments keep the message and feedback actions from being swapped.
                ContactCard(
                    onWriteMessageClick = onContactClick,
                    onFeedbackClick = onFeedbackClick
                )

                // Legal Card
                VerticalSpacer(16.dp)
                // Positional like MyAccountCard: these five callbacks share one type, so their
                // order must match LegalCard's parameters.
                LegalCard(
                    onDataPrivacyClick,
                    onTermsOfUseClick,
                    onUsageStatisticsClick,
                    onLicensesClick,
                    onLegalNoticeClick
                )

                // App Version
                VerticalSpacer(16.dp)
                // The app version from uiState is put into a formatted string resource.
                TextBody(
                    text = stringResource(R.string.ProfileScreen_AppVersion_Label, uiState.appVersion),
                    color = MeineBigTheme.colors.card.primary_text
                )

                // Logout
                VerticalSpacer(40.dp)
                // The button shows a spinner while uiLoadingState.logout is true; a click only
                // reports to the view model, and the confirmation dialog appears once
                // ShowLogoutDialog arrives.
                ButtonSecondary(
                    resourceId = R.string.ProfileScreen_Button_Logout,
                    onClick = onLogoutClick,
                    isLoading = uiLoadingState.logout,
                )

                // END
                VerticalSpacer(24.dp)
            }
        }
    }
}

/**
 * Puts the event's kvnr on the clipboard as a plain-text clip entry with a null label, built with
 * toClipEntry; must be called from a coroutine.
 */
suspend fun copyKvnrToClipboard(
    clipboard: Clipboard,
    event: ProfileScreenUiEvent.CopyKvnrToClipboard,
) {
    clipboard.setClipEntry(ClipData.newPlainText(null, event.kvnr).toClipEntry())
}

/**
 * Forwards the already resolved text to the suspending showSnackbar callback, so the caller must
 * resolve the string during composition.
 */
suspend fun showNoPendingApprovalsSnackbar(
    showSnackbar: suspend (String) -> Unit,
    noPendingApprovalsText: String
) {
    showSnackbar(noPendingApprovalsText)
}
