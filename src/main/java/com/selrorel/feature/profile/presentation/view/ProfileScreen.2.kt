/*
 * Renders the profile screen and connects its user actions to ProfileScreenViewModel and then to
 * navigation. Each click in ProfileScreenContent calls a model handler. The model answers by
 * emitting ProfileScreenUiEvent values on uiEvents, and the collector at the end turns them into
 * navigation callbacks, dialog flags, clipboard writes, snackbars or custom tabs. Dialog
 * visibility lives in local Compose state, so an event or a direct click can show a dialog, and
 * each dialog's own callbacks hide it again. A flag tracks an open email-change custom tab so the
 * email can be reloaded once that tab closes.
 */
package com.selrorel.feature.profile.presentation.view

import android.content.ClipData
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrorel.common.ui.R as commonR
import com.selrorel.common.ui.components.customtab.openCustomTabWithUri
import com.selrorel.common.ui.designsystem.components.dialogs.IconDialog
import com.selrorel.common.ui.designsystem.components.dialogs.SimpleDialog
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.feature.profile.presentation.R
import kotlinx.coroutines.launch

/**
 * Takes one callback per navigation target and never navigates by itself; it calls a callback only
 * when the matching event arrives. The model defaults to hiltViewModel() and can be replaced by
 * passing an instance.
 */
@Composable
fun ProfileScreen(
    onNavigateToNewInsuranceCardOrder: () -> Unit,
    onNavigateToChangeLastName: () -> Unit,
    onNavigateToChangeAddress: () -> Unit,
    onNavigateToChangeContactData: () -> Unit,
    onNavigateToChangeBankAccount: () -> Unit,
    onNavigateToManageMailDelivery: () -> Unit,
    onNavigateToChangePhonePassword: () -> Unit,
    onNavigateToContact: () -> Unit,
    onNavigateToFeedback: () -> Unit,
    onNavigateToDataPrivacy: (Uri) -> Unit,
    onNavigateToTermsOfUse: (Uri) -> Unit,
    onNavigateToLegalNotice: () -> Unit,
    onNavigateToLicenses: () -> Unit,
    onNavigateToUsageStatistics: () -> Unit,
    onNavigateToChangeAppCode: () -> Unit,
    onNavigateToApproveExternalStepUp: () -> Unit,
    onNavigateToWelcomeScreen: () -> Unit,
    onNavigateToActivateBiometry: () -> Unit,
    onBack: () -> Unit,
    model: ProfileScreenViewModel = hiltViewModel()
) {
    // Passed to the model handlers and to openCustomTabWithUri, and used to format the email
    // change request text.
    val context = LocalContext.current
    // Scope bound to this composition; suspend work started from event handling (clipboard and
    // snackbar) runs here and is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same host survives recomposition; the content displays it and showSnackbar
    // posts to it.
    val snackbarHostState = remember { SnackbarHostState() }
    val clipboard = LocalClipboard.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Uses plain remember, unlike the saveable flags below, so this dialog flag resets to false
    // when state is recreated, e.g. after a configuration change, while the other flags are
    // restored.
    var openBiometryDeactivationDialog by remember { mutableStateOf(false) }
    var openTechnicalErrorDialog by rememberSaveable { mutableStateOf(false) }
    var showLogoutDialog by rememberSaveable { mutableStateOf(false) }
    // Saveable so the flag survives recreation of the activity while the custom tab is in front;
    // it stays true from opening the email-change tab until onTabClose runs.
    var emailChangeCustomTabIsOpen by rememberSaveable { mutableStateOf(false) }

    // Clears the flag first, then asks the model to reload the email so the screen reflects any
    // change made in the tab.
    val onTabClose = {
        emailChangeCustomTabIsOpen = false
        model.reloadBitIamEmail()
    }

    // Receives the lifecycle owner and the current flag; onTabClose is the only place that resets
    // the flag to false.
    HandleEmailChangeCustomTabLifeCycle(
        lifecycleOwner = lifecycleOwner,
        isOpen = emailChangeCustomTabIsOpen,
        onTabClosed = onTabClose
    )

    // Resolved during composition because stringResource is composable and cannot be called inside
    // the event handler or the coroutine that shows the snackbar.
    val snackbarMessage = stringResource(R.string.ProfileScreen_NoPendingApprovalsText)
    // showSnackbar suspends until the snackbar is dismissed or replaced, which is why callers
    // launch it instead of awaiting it in the collector.
    val showSnackbar: suspend (String) -> Unit = { message -> snackbarHostState.showSnackbar(message = message) }

    // The request text is null whenever the model has no change request timestamp, because of the
    // safe call. Deactivating biometry skips the model and opens the confirmation dialog directly;
    // every other action goes through a model handler.
    ProfileScreenContent(
        kvnr = model.kvnr,
        email = model.email,
        lastBitIamEmailChangeRequestText = model.bitIamEmailChangeRequestTimestamp?.getBitIamEmailChangeRequestSentText(context),
        showTechnicalErrorDialog = openTechnicalErrorDialog,
        snackbarHostState = snackbarHostState,
        onChangeFirstName = { model.onNewInsuranceCardOrderClick(context) },
        onChangeLastName = { model.onChangeLastNameClick() },
        onChangeAddress = { model.onChangeAddressClick() },
        onChangeContactData = { model.onChangeContactDataClick() },
        onChangeBankAccount = { model.onChangeBankAccountClick() },
        onManageMailDelivery = { model.onManageMailDeliveryClick() },
        onChangeEmail = { model.onEmailChangeClick() },
        onChangeFixedNetworkPassword = { model.onChangePhonePasswordClick(context) },
        onContact = { model.onContactClick() },
        onFeedback = { model.onFeedbackClick() },
        onDataPrivacy = { model.onDataPrivacyClick(context) },
        onTermsOfUse = { model.onTermsOfUseClick(context) },
        onLegalNotice = { model.onLegalNoticeClick() },
        onLicenses = { model.onLicensesClick() },
        onUsageStatistics = { model.onUsageStatisticsClick() },
        onChangeAppCode = { model.onChangeAppCodeClick() },
        onLogout = { model.onLogoutClick() },
        onApproveExternalStepUp = model::onApproveExternalStepUpClick,
        onCheckPendingMailDeliveryApprovals = { model.onCheckPendingMailDeliveryApprovalsClick(context) },
        onActivateBiometry = { model.onActivateBiometryClick() },
        onDeactivateBiometry = { openBiometryDeactivationDialog = true },
        onCopyKvnrToClipboard = { model.onCopyKvnrToClipboard(context, it) },
        onSetKvnrEnableAccessibilityState = { model.setKvnrEnableAccessibilityState() },
        onBack = onBack,
    )

    // Both callbacks hide the dialog; only the confirm path calls deactivateBiometry, and it does
    // so after clearing the flag.
    BiometryDeactivationDialog(
        show = openBiometryDeactivationDialog,
        onDismiss = { openBiometryDeactivationDialog = false },
        onDeactivateBiometryClick = {
            openBiometryDeactivationDialog = false
            model.deactivateBiometry(context)
        }
    )

    // Set only by the ShowTechnicalErrorDialog event and cleared only on dismiss.
    TechnicalErrorDialog(
        show = openTechnicalErrorDialog,
        onDismiss = { openTechnicalErrorDialog = false }
    )

    // Opened by the ShowLogoutDialog event, which follows onLogoutClick in the model; confirming
    // hides the dialog before the model handles the logout confirmation.
    LogoutDialog(
        show = showLogoutDialog,
        onConfirm = {
            showLogoutDialog = false
            model.onLogoutConfirmClick()
        },
        onDismiss = { showLogoutDialog = false }
    )

    // Handle UI events
    CollectAsEventsWithLifecycle(flow = model.uiEvents) { event ->
        when (event) {
            is ProfileScreenUiEvent.CopyKvnrToClipboard -> {
                // setClipEntry is a suspend function, so it is launched in the composition scope
                // rather than called from the collector.
                coroutineScope.launch {
                    clipboard.setClipEntry(
                        ClipEntry(
                            ClipData.newPlainText(
                                event.clipboardLabel,
                                event.kvnr
                            )
                        )
                    )
                }
            }

            is ProfileScreenUiEvent.NavigateToNewInsuranceCardOrder -> onNavigateToNewInsuranceCardOrder()
            is ProfileScreenUiEvent.NavigateToChangeLastName -> onNavigateToChangeLastName()
            is ProfileScreenUiEvent.NavigateToChangeAddress -> onNavigateToChangeAddress()
            is ProfileScreenUiEvent.NavigateToChangeContactData -> onNavigateToChangeContactData()
            is ProfileScreenUiEvent.NavigateToChangeBankAccount -> onNavigateToChangeBankAccount()
            is ProfileScreenUiEvent.NavigateToManageMailDelivery -> onNavigateToManageMailDelivery()
            is ProfileScreenUiEvent.NavigateToChangePhonePassword -> onNavigateToChangePhonePassword()
            is ProfileScreenUiEvent.NavigateToContact -> onNavigateToContact()
            is ProfileScreenUiEvent.NavigateToFeedback -> onNavigateToFeedback()
            is ProfileScreenUiEvent.NavigateToDataPrivacy -> onNavigateToDataPrivacy(event.uri)
            is ProfileScreenUiEvent.NavigateToTermsOfUse -> onNavigateToTermsOfUse(event.uri)
            is ProfileScreenUiEvent.NavigateToLegalNotice -> onNavigateToLegalNotice()
            is ProfileScreenUiEvent.NavigateToLicenses -> onNavigateToLicenses()
            is ProfileScreenUiEvent.NavigateToUsageStatistics -> onNavigateToUsageStatistics()
            is ProfileScreenUiEvent.NavigateToChangeAppCode -> onNavigateToChangeAppCode()
            is ProfileScreenUiEvent.NavigateToApproveExternalStepUp -> onNavigateToApproveExternalStepUp()
            is ProfileScreenUiEvent.OpenCustomTabWithUri -> {
                // set when user wants to change email address
                if(event.isEmailChange) {
                    // Set before the tab opens so the lifecycle handler sees the flag as true when
                    // the screen comes back; tabs opened for other URIs leave it unchanged.
                    emailChangeCustomTabIsOpen = true
                }

                openCustomTabWithUri(context, event.uri)
            }

            is ProfileScreenUiEvent.ShowNoPendingApprovalsSnackbar -> {
                // Launched so the collector is not held while the snackbar is visible.
                coroutineScope.launch {
                    showSnackbar(snackbarMessage)
                }
            }

            is ProfileScreenUiEvent.ShowTechnicalErrorDialog -> openTechnicalErrorDialog = true
            is ProfileScreenUiEvent.NavigateToWelcomeScreen -> onNavigateToWelcomeScreen()
            is ProfileScreenUiEvent.NavigateToActivateBiometry -> onNavigateToActivateBiometry()
            is ProfileScreenUiEvent.ShowBiometryDeactivationDialog -> openBiometryDeactivationDialog =
                true

            is ProfileScreenUiEvent.ShowLogoutDialog -> showLogoutDialog = true
        }
    }
}
