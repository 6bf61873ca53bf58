/*
 * Shows a welcome screen for logging in or registering, built with Jetpack Compose. The stateful
 * composable collects the view model's state and keeps the open or closed flag of each sheet and
 * dialog in saveable state. It turns one-shot view model events into navigation callbacks,
 * activity launches, a biometric prompt or flag changes. Results from the launched activity and
 * from the prompt go back to the view model. The stateless composable draws the screen and picks
 * labels and click handlers from the flow type. Holding the logo for ten seconds reports a long
 * click.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrorel.common.core.util.biometry.createBiometricPrompt
import com.selrorel.common.core.util.biometry.authenticateWithBiometry
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.VerticalSpacer
import com.selrorel.common.ui.components.buttons.ButtonIcon
import com.selrorel.common.ui.components.buttons.ButtonInline
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.image.CustomImage
import com.selrorel.common.ui.components.indicators.LoadingIndicator
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.designsystem.components.dialogs.ErrorStatusCodeDialog
import com.selrorel.common.ui.designsystem.components.dialogs.NoInternetDialog
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.common.ui.util.resourceEntryName
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.presentation.view.errorhandling.AuthErrorDialog
import com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet.CustomerSupportBottomSheet
import com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet.DemoModeBottomSheet
import com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet.InformationBottomSheet
import com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet.InformationCustomerSupportBottomSheet
import com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet.RegistrationBottomSheet
import com.selrorel.feature.bitIam.presentation.view.welcome.dialog.LoginWithAnotherUserDialog
import com.selrorel.feature.bitIam.presentation.view.welcome.dialog.NoLockActiveDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Used as the test id of the device security dialog and as the content description of the logo.
 */
private const val SCREEN_TEST_ID = "BitIamWelcomeScreen"

/**
 * Time in milliseconds the logo has to be held before onLogoLongClick fires.
 */
private const val DEMO_MODE_LONG_PRESS_DURATION: Long = 10_000

/**
 * Owns the screen's state. Sheets and dialogs open only through view model events, and each one
 * closes by clearing its local flag. Every navigation leaves the screen through the callbacks
 * passed in here.
 */
@Composable
fun BitIamWelcomeScreen(
    navigateToCommonContactWebPage: (String) -> Unit,
    navigateToLegalNotice: () -> Unit,
    navigateToRegistrationWebPage: (String) -> Unit,
    navigateToLoginWithAppCode: () -> Unit,
    navigateToDashboard: () -> Unit,
    navigateToIdentification: () -> Unit,
    navigateToAppCodeDefinition: () -> Unit,
    navigateToEpaLogin: () -> Unit,
    navigateToNewRegistrationWebPage: () -> Unit,
    navigateToAdditionalAppBinding: () -> Unit,
    navigateToAppLocked: () -> Unit,
    navigateToTermsOfUseForAnotherUser: () -> Unit,
    onNavigateToSystemSecuritySettings: () -> Unit,
    makeCall: (String) -> Unit,
    isLogout: Boolean,
    isLoginWithAnotherUser: Boolean,
    modifier: Modifier = Modifier,
    viewModel: BitIamWelcomeScreenViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The hosting activity must be a FragmentActivity because the biometric prompt is built from
    // it. Any other activity, or none, makes this cast throw.
    val activity = LocalActivity.current as FragmentActivity

    // Visibility of bottom sheets and dialogs
    var showCustomerSupportBottomSheet by rememberSaveable { mutableStateOf(false) }
    // Held in rememberSaveable, so these flags survive a configuration change. An open sheet or
    // dialog reappears after the activity is recreated.
    var showWelcomeInformationBottomSheet by rememberSaveable { mutableStateOf(false) }
    var showWelcomeInformationCustomerSupportBottomSheet by rememberSaveable { mutableStateOf(false) }
    var showDeviceSecurityDialog by rememberSaveable { mutableStateOf(false) }
    var showLoginWithAnotherUserDialog by rememberSaveable { mutableStateOf(false) }
    var showRegistrationBottomSheet by rememberSaveable { mutableStateOf(false) }
    var showDemoModeBottomSheet by rememberSaveable { mutableStateOf(false) }
    // The initial value is read only on first composition. A later change of isLogout does not
    // reopen the dialog once the user has closed it.
    var showAuthErrorDialog by rememberSaveable { mutableStateOf(isLogout) }
    // A non-null value is the only trigger for the status-code dialog. Because it is saved with
    // rememberSaveable, BitIamErrorData must be storable in a Bundle.
    var errorData: BitIamErrorData? by rememberSaveable { mutableStateOf(null) }
    var showNoInternetDialog by rememberSaveable { mutableStateOf(false) }

    // Resolved here because stringResource works only during composition, while the event handler
    // that shows the prompt runs outside it.
    val biometryTitle = stringResource(R.string.BitIam2FALoginScreen_Biometry_Title)
    val biometryCancel = stringResource(R.string.BitIam2FALoginScreen_Biometry_Cancel)

    // Created once for this composition and bound to the activity at that time. Success, error and
    // failure are all forwarded to the view model, so the screen reacts to the outcome only
    // through later events.
    val prompt = remember {
        createBiometricPrompt(
            activity,
            onSuccess = { result -> viewModel.onBiometricPromptSuccess(result) },
            onError = { errorCode, errString -> viewModel.onBiometricPromptError(errorCode, errString) },
            onFailed = { viewModel.onBiometricPromptFailed() },
        )
    }

    // Shared by the one-factor login intent and the register-tab intent, so both results arrive
    // here. Only RESULT_OK with non-null data counts as success. A cancel, or an OK without data,
    // goes to onOneFaError.
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
        val intent = result.data

        if (result.resultCode == Activity.RESULT_OK && intent != null) {
            // Only the success path closes the registration sheet. After an error the sheet stays
            // open.
            showRegistrationBottomSheet = false
            viewModel.onOneFaSuccess(intent)
        } else {
            viewModel.onOneFaError()
        }
    }

    // Resolve navigation URLs
    val hotlineNumber = stringResource(R.string.BitIamContactSheet_Hotline_Number)

    // Read from state on each recomposition, so the URLs below follow the latest base URL.
    val baseWebsiteUrl = uiState.baseWebsiteUrl
    // Built by plain concatenation: the relative path from resources is appended with no separator
    // added.
    val contactUrl = baseWebsiteUrl + stringResource(R.string.BitIamWelcomeScreen_UrlContact)
    val registrationUrl = baseWebsiteUrl + stringResource(R.string.BitIamWelcomeScreen_UrlRegistration)

    // Maps each one-shot event to exactly one action. Events that only open a sheet or dialog set
    // a local flag, and the next recomposition shows it.
    ObserveAsEvents(flow = viewModel.uiEvent) { event ->
        when (event) {
            is BitIamWelcomeScreenUiEvent.NavigateToOneFaLogin -> {
                // The intent comes from the event. Its result is handled by the launcher callback
                // above.
                launcher.launch(event.intent)
            }

            is BitIamWelcomeScreenUiEvent.ShowCustomerSupportBottomSheet -> showCustomerSupportBottomSheet = true
            is BitIamWelcomeScreenUiEvent.ShowWelcomeInformationBottomSheet -> showWelcomeInformationBottomSheet = true
            is BitIamWelcomeScreenUiEvent.ShowWelcomeInformationCustomerSupportBottomSheet -> showWelcomeInformationCustomerSupportBottomSheet = true
            is BitIamWelcomeScreenUiEvent.MakeCall -> makeCall(hotlineNumber)
            is BitIamWelcomeScreenUiEvent.NavigateToCommonContactWebPage -> navigateToCommonContactWebPage(contactUrl)
            is BitIamWelcomeScreenUiEvent.NavigateToLegalNotice -> navigateToLegalNotice()
            is BitIamWelcomeScreenUiEvent.NavigateToRegistrationWebPage -> navigateToRegistrationWebPage(registrationUrl)
            is BitIamWelcomeScreenUiEvent.NavigateToLoginWithAppCode -> navigateToLoginWithAppCode()
            is BitIamWelcomeScreenUiEvent.ShowBiometricPopUp -> {
                // Shows the system prompt with the cipher carried by the event. The result comes
                // back asynchronously through the prompt's callbacks, not here.
                authenticateWithBiometry(
                    biometricPrompt = prompt,
                    title = biometryTitle,
                    cancelText = biometryCancel,
                    cipher = event.lockedCipher
                )
            }
            is BitIamWelcomeScreenUiEvent.ShowDeviceSecurityDialog -> showDeviceSecurityDialog = true
            is BitIamWelcomeScreenUiEvent.ShowErrorDialog -> {
                // Showing is driven by errorData being non-null. A second error arriving while the
                // dialog is open replaces the status code shown.
                errorData = event.error
            }
            is BitIamWelcomeScreenUiEvent.NavigateToDashboard -> navigateToDashboard()
            is BitIamWelcomeScreenUiEvent.NavigateToIdentification -> navigateToIdentification()
            is BitIamWelcomeScreenUiEvent.NavigateToAppCodeDefinition -> navigateToAppCodeDefinition()
            is BitIamWelcomeScreenUiEvent.ShowRegistrationBottomSheet -> showRegistrationBottomSheet = true

            is BitIamWelcomeScreenUiEvent.NavigateToEpaLogin -> navigateToEpaLogin()
            is BitIamWelcomeScreenUiEvent.NavigateToNewRegistrationWebPage -> navigateToNewRegistrationWebPage()
            is BitIamWelcomeScreenUiEvent.NavigateToIamRegisterTab -> {
                // Uses the same launcher as the one-factor login, so a successful register-tab
                // result also goes to onOneFaSuccess.
                launcher.launch(event.intent)
            }

            is BitIamWelcomeScreenUiEvent.NavigateToAdditionalAppBinding -> navigateToAdditionalAppBinding()
            is BitIamWelcomeScreenUiEvent.NavigateToAppLocked -> navigateToAppLocked()

            is BitIamWelcomeScreenUiEvent.ShowLoginWithAnotherUserDialog -> showLoginWithAnotherUserDialog =
                true

            is BitIamWelcomeScreenUiEvent.ShowDemoModeBottomSheet -> showDemoModeBottomSheet = true

            is BitIamWelcomeScreenUiEvent.LogoutForUserSwitchComplete -> navigateToTermsOfUseForAnotherUser()

            // Matched by equality rather than a type check. For a singleton object event both
            // select the same instance.
            BitIamWelcomeScreenUiEvent.ShowNoInternetDialog -> showNoInternetDialog = true
        }
    }


    // Update loading state
    LoadingIndicator.isLoading().value = uiState.isLoading

    // Passes the hoisted flags and loading states down. Every close callback clears only a local
    // flag, while open actions go through the view model and return as events.
    BitIamWelcomeScreenUi(
        onLoginClick = { viewModel.onLoginClick() },
        onNextClick = { viewModel.onNextClick() },
        onPhoneClick = { viewModel.onPhoneClick() },
        onServiceHotlineClick = { viewModel.onServiceHotlineClick() },
        onContactFormClick = { viewModel.onContactFormClick() },
        showCustomerSupportBottomSheet = showCustomerSupportBottomSheet,
        showWelcomeInformationBottomSheet = showWelcomeInformationBottomSheet,
        showWelcomeInformationCustomerSupportBottomSheet = showWelcomeInformationCustomerSupportBottomSheet,
        onCloseCustomerSupportBottomSheet = { showCustomerSupportBottomSheet = false },
        onCloseWelcomeInformationBottomSheet = { showWelcomeInformationBottomSheet = false },
        onCloseWelcomeInformationCustomerSupportBottomSheet = {
            showWelcomeInformationCustomerSupportBottomSheet = false
        },
        onCloseRegistrationBottomSheet = { showRegistrationBottomSheet = false },
        onInformationButtonClick = { viewModel.onInformationButtonClick() },
        onInformationCustomerSupportButtonClick = { viewModel.onInformationCustomerSupportButtonClick() },
        onLoginWithAnotherUserClick = { viewModel.onLoginWithAnotherUserClick() },
        onRegistrationClick = { viewModel.onRegistrationClick() },
        onImprintClick = { viewModel.onLegalNoticeClick() },
        onNewRegistrationClick = { viewModel.onNewRegistrationClick() },
        onEpaLoginClick = { viewModel.onEpaLoginClick() },
        loginButtonLoading = uiState.isOneFaLoading,
        registerButtonLoading = uiState.isRegisterLoading,
        showRegistrationBottomSheet = showRegistrationBottomSheet,
        showDemoModeBottomSheeet = showDemoModeBottomSheet,
        onLogoLongClick = { viewModel.onLogoLongClick() },
        bitIamFlowType = uiState.flowType,
        onCloseDemoModeBottomSheet = { showDemoModeBottomSheet = false },
        firstName = uiState.firstName,
        navigateToDashboard = navigateToDashboard,
        modifier = modifier,
    )

    // Visible while showDeviceSecurityDialog is true. Closing it clears that flag. The settings
    // action is passed straight to the caller's callback.
    NoLockActiveDialog(
        showNoLockActiveDialog = showDeviceSecurityDialog,
        screenTestId = SCREEN_TEST_ID,
        onCloseDialog = { showDeviceSecurityDialog = false },
        onNavigateToSystemSecuritySettings = onNavigateToSystemSecuritySettings
    )


    // Error dialog
    ErrorStatusCodeDialog(
        showDialog = errorData != null,
        statusCode = errorData?.statusCode,
        onDismiss = { errorData = null }
    )


    // Opened at most by the initial isLogout value and closed only by its close click.
    AuthErrorDialog(
        showDialog = showAuthErrorDialog,
        onCloseClick = {showAuthErrorDialog = false}
    )

    // Confirming hides the dialog before logging the current user out. The screen later reacts to
    // LogoutForUserSwitchComplete by navigating to the terms of use for another user.
    LoginWithAnotherUserDialog(
        showDialog = showLoginWithAnotherUserDialog,
        onConfirmClick = {
            showLoginWithAnotherUserDialog = false
            viewModel.logoutActualUser()
        },
        onDismiss = { showLoginWithAnotherUserDialog = false },
    )

    // Opened by the ShowNoInternetDialog event. OK only clears the flag and triggers no other
    // action.
    NoInternetDialog(
        showDialog = showNoInternetDialog,
        onClickOk = { showNoInternetDialog = false },
    )

    // Start the login directly when switching to another user
    LaunchedEffect(isLoginWithAnotherUser) {
        // The effect is keyed on the flag, so it runs on entering composition and whenever the
        // value changes. It also runs again if the composable re-enters composition, for example
        // after activity recreation, and it starts login only while the flag is true.
        if (isLoginWithAnotherUser) {
            viewModel.onLoginClick()
        }
    }
}

/**
 * Stateless rendering of the welcome screen. Every visibility flag, loading state and handler
 * comes from the caller, so the preview below can drive it without a view model.
 */
@Composable
fun BitIamWelcomeScreenUi(
    onLoginClick: () -> Unit,
    onNextClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onServiceHotlineClick: () -> Unit,
    onContactFormClick: () -> Unit,
    showCustomerSupportBottomSheet: Boolean,
    showWelcomeInformationBottomSheet: Boolean,
    showWelcomeInformationCustomerSupportBottomSheet: Boolean,
    onCloseCustomerSupportBottomSheet: () -> Unit,
    onCloseWelcomeInformationBottomSheet: () -> Unit,
    onCloseWelcomeInformationCustomerSupportBottomSheet: () -> Unit,
    onCloseRegistrationBottomSheet: () -> Unit,
    onInformationButtonClick: () -> Unit,
    onInformationCustomerSupportButtonClick: () -> Unit,
    onLoginWithAnotherUserClick: () -> Unit,
    onRegistrationClick: () -> Unit,
    onImprintClick: () -> Unit,
    onNewRegistrationClick: () -> Unit,
    onEpaLoginClick: () -> Unit,
    loginButtonLoading: Boolean,
    registerButtonLoading: Boolean,
    showRegistrationBottomSheet: Boolean,
    showDemoModeBottomSheeet: Boolean,
    onLogoLongClick: () -> Unit,
    bitIamFlowType: BitIamFlowType,
    onCloseDemoModeBottomSheet: () -> Unit,
    firstName: String,
    // Demo Mode BottomSheet
    navigateToDashboard: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Tied to this composition and used to run the logo's long-press timer. Leaving composition
    // cancels any pending timer.
    val scope = rememberCoroutineScope()

    // Bottom Sheets
    if (showCustomerSupportBottomSheet) {
        // Each sheet exists only while its flag is true. Its dismiss request must clear that flag
        // in the caller, or the sheet is composed again on the next recomposition.
        CustomerSupportBottomSheet(
            onDismissRequest = onCloseCustomerSupportBottomSheet,
            onServiceHotlineClick = onServiceHotlineClick,
            onContactFormClick = onContactFormClick
        )
    }

    // In the LOGIN flow this sheet is reached from the top info button. It combines the support
    // actions with registration and imprint links.
    if (showWelcomeInformationCustomerSupportBottomSheet) {
        InformationCustomerSupportBottomSheet(
            onDismissRequest = onCloseWelcomeInformationCustomerSupportBottomSheet,
            onServiceHotlineClick = onServiceHotlineClick,
            onContactFormClick = onContactFormClick,
            onRegistrationClick = onRegistrationClick,
            onImprintClick = onImprintClick
        )
    }

    // Offers only registration and imprint. It opens through the view model after a click on the
    // inline info button in a non-LOGIN flow.
    if (showWelcomeInformationBottomSheet) {
        InformationBottomSheet(
            onDismissRequest = onCloseWelcomeInformationBottomSheet,
            onRegistrationClick = onRegistrationClick,
            onImprintClick = onImprintClick
        )
    }

    if (showRegistrationBottomSheet) {
        // The EPA button's spinner reuses loginButtonLoading. While the one-factor login is
        // loading, that button shows as loading too.
        RegistrationBottomSheet(
            onDismissRequest = onCloseRegistrationBottomSheet,
            onRegisterClick = onNewRegistrationClick,
            onEpaLoginClick = onEpaLoginClick,
            registerButtonLoading = registerButtonLoading,
            epaButtonLoading = loginButtonLoading
        )
    }

    // Its dismiss and dashboard callbacks are passed straight through. The screen does not clear
    // other state here.
    if (showDemoModeBottomSheeet) {
        DemoModeBottomSheet(
            onDismiss = onCloseDemoModeBottomSheet,
            navigateToDashboard = navigateToDashboard
        )
    }

    // Layers a cropped full-size background image under the scrollable main content.
    Box(modifier = modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = MeineBigTheme.backgrounds.full),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.TopStart,
            contentScale = ContentScale.Crop
        )

        // Main Content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // MIN 16 DP BETWEEN MAIN CONTENT AND HEADER
            Spacer(modifier = Modifier.height(16.dp))

            // Overlays the centred logo and the top-end icon button in one full-width row.
            Box(modifier = Modifier.fillMaxWidth()) {

                CustomImage(
                    imageId = R.drawable.big_logo_kompakt_weiss_neu,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        // Holding the logo for DEMO_MODE_LONG_PRESS_DURATION triggers onLogoLongClick
                        .pointerInput(Unit) {
                            // Keyed on Unit, this gesture block is not restarted when parameters
                            // change. It keeps using the onLogoLongClick and scope captured when
                            // it first ran.
                            awaitPointerEventScope {
                                while (true) {
                                    // Waits for a press. With the default settings a press already
                                    // consumed by another handler is ignored.
                                    awaitFirstDown()
                                    // The timer runs in its own coroutine so it can count while
                                    // this loop waits for the release. Holding for 10 000 ms fires
                                    // the callback once. Releasing after 9 000 ms cancels it
                                    // first.
                                    val longPressJob = scope.launch {
                                        delay(DEMO_MODE_LONG_PRESS_DURATION)
                                        onLogoLongClick()
                                    }
                                    // Returns on release, or with null if the gesture is
                                    // cancelled. Either way the timer is cancelled, and the loop
                                    // then waits for the next press.
                                    waitForUpOrCancellation()
                                    longPressJob.cancel()
                                }
                            }
                        },
                    contentDescription = SCREEN_TEST_ID,
                    color = MeineBigTheme.colors.backgroundGraphic_logo
                )

                // In the LOGIN flow this shows the info icon and opens the support information
                // sheet via the view model. In any other flow it shows the phone icon and calls
                // onPhoneClick.
                ButtonIcon(
                    icon = if (bitIamFlowType == BitIamFlowType.LOGIN) R.drawable.big_white_info_kreis else R.drawable.big_telephon,
                    labelText = if (bitIamFlowType == BitIamFlowType.LOGIN) R.string.BitIamWelcomeScreen_InfoButton else R.string.BitIamWelcomeScreen_ContactButton,
                    contentDescription = stringResource(if (bitIamFlowType == BitIamFlowType.LOGIN) R.string.BitIamWelcomeScreen_InfoButton else R.string.BitIamWelcomeScreen_ContactButton),
                    onClick = { if (bitIamFlowType == BitIamFlowType.LOGIN) onInformationCustomerSupportButtonClick() else onPhoneClick() },
                    size = 20.dp,
                    modifier = Modifier
                        .align(Alignment.TopEnd),
                    containerColor = MeineBigTheme.colors.backgroundGraphic_text
                )

            }

            // Fixed gap between the logo row and the heading.
            Spacer(modifier = Modifier.height(77.dp))

            // Header Text
            TextHeading(
                type = TextHeadingType.H1,
                text = R.string.BitIamWelcomeScreen_Title,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MeineBigTheme.colors.backgroundGraphic_headline
            )
            VerticalSpacer()
            TextBody(
                resourceId = R.string.BitIamWelcomeScreen_Body,
                textAlign = TextAlign.Center,
                color = MeineBigTheme.colors.backgroundGraphic_text
            )
            VerticalSpacer()

            Spacer(modifier = Modifier.weight(1f))

            // Both strings are always resolved. With a non-blank first name the named label is
            // shown. A blank or whitespace-only name falls back to the plain login label.
            // Non-LOGIN flows show the next label.
            val loginScreenButtonText = if (bitIamFlowType == BitIamFlowType.LOGIN) {
                val text = stringResource(
                    R.string.BitIamWelcomeScreen_LoginButtonWithName,
                    firstName
                ).format()
                if (firstName.isBlank()) stringResource(R.string.BitIamWelcomeScreen_LoginButton) else text
            } else {
                stringResource(R.string.BitIamWelcomeScreen_NextButton)
            }

            // Login starts the login path in the LOGIN flow. Any other flow advances with
            // onNextClick.
            val onClickMethod = if (bitIamFlowType == BitIamFlowType.LOGIN) {
                onLoginClick
            } else {
                onNextClick
            }

            // The LOGIN tag always comes from the resource name of the named label, so it stays
            // the same whether the named or the plain label is displayed.
            val testTag = if (bitIamFlowType == BitIamFlowType.LOGIN) {
                resourceEntryName(R.string.BitIamWelcomeScreen_LoginButtonWithName)
            } else {
                resourceEntryName(R.string.BitIamWelcomeScreen_NextButton)
            }

            // Shows loading for the one-factor login state, whichever flow type is active.
            ButtonPrimary(
                text = loginScreenButtonText,
                onClick = onClickMethod,
                testIdentifier = testTag,
                onBackground = true,
                isLoading = loginButtonLoading,
            )

            VerticalSpacer(height = 32.dp)

            // In the LOGIN flow this switches to another user. Otherwise it opens the information
            // flow through the view model.
            ButtonInline(
                resourceId = if (bitIamFlowType == BitIamFlowType.LOGIN) R.string.BitIamWelcomeScreen_LoginWithAnotherUserButton else R.string.BitIamWelcomeScreen_InfoButton,
                onClick = if (bitIamFlowType == BitIamFlowType.LOGIN) onLoginWithAnotherUserClick else onInformationButtonClick,
                onBackground = true,
                textAlign = TextAlign.Center
            )

            VerticalSpacer()
        }
    }
}


/**
 * Renders the screen inside the nav bar preview frame, in the REGISTRATION flow, with every sheet
 * closed and no loading.
 */
@DefaultPreviews
@Composable
private fun BitIamWelcomeScreenUiPreview() {
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIamWelcomeScreen(),
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
        BitIamWelcomeScreenUi(
            onLoginClick = {},
            onNextClick = {},
            onPhoneClick = {},
            onServiceHotlineClick = {},
            onContactFormClick = {},
            showCustomerSupportBottomSheet = false,
            showWelcomeInformationBottomSheet = false,
            showWelcomeInformationCustomerSupportBottomSheet = false,
            onCloseCustomerSupportBottomSheet = {},
            onCloseWelcomeInformationBottomSheet = {},
            onCloseWelcomeInformationCustomerSupportBottomSheet = {},
            onCloseRegistrationBottomSheet = {},
            onInformationButtonClick = {},
            onInformationCustomerSupportButtonClick = {},
            onLoginWithAnotherUserClick = {},
            onRegistrationClick = {},
            onImprintClick = {},
            onNewRegistrationClick = {},
            onEpaLoginClick = {},
            loginButtonLoading = false,
            registerButtonLoading = false,
            navigateToDashboard = {},
            showRegistrationBottomSheet = false,
            showDemoModeBottomSheeet = false,
            bitIamFlowType = BitIamFlowType.REGISTRATION,
            onCloseDemoModeBottomSheet = {},
            onLogoLongClick = {},
            firstName = ""
        )
    }
}

/**
 * Runs the same long-press logic as the logo's inline gesture, as an extension on
 * AwaitPointerEventScope. It loops until the surrounding pointer input is cancelled, and starts
 * one timer per press in the given scope.
 */
internal suspend fun AwaitPointerEventScope.detectLogoLongClick(
    scope: CoroutineScope,
    onLogoLongClick: () -> Unit
) {
    while (true) {
        awaitFirstDown()
        // Fires only if the pointer is held down for ten seconds
        val job = scope.launch {
            delay(DEMO_MODE_LONG_PRESS_DURATION)
            onLogoLongClick()
        }

        // A release or cancellation before 10 000 ms cancels the timer. A later release cancels an
        // already finished job, which has no effect.
        waitForUpOrCancellation()
        job.cancel()
    }
}
