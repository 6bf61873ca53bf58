/*
 * Renders a payout summary screen: it shows the bonus period and amount, lets the user pick one of
 * two payment methods on radio cards, and submits that choice, then shows an error or a success
 * dialog. PaymentSummaryScreen gets the view models from Hilt and pushes the navigation arguments
 * into the view model. It wraps each view model action in a remembered lambda and hands everything
 * to the stateless PaymentSummaryScreenUi. That composable reads the selection and dialog flags
 * from uiState, builds both dialogs' data, and lays out texts, a partly bold warning, the cards
 * and a submit button. Dialog buttons always clear their own visibility flag before retrying or
 * navigating.
 */
package com.selrorel.bigtionaer.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrorel.bigtionaer.viewModels.PaymentSummaryUiState
import com.selrorel.bigtionaer.viewModels.PaymentSummaryViewModel
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBigtionaer
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.cards.RadioButtonCard
import com.selrorel.common.ui.components.cards.RadioCardData
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel
import com.selrorel.common.ui.components.indicators.ScrollIndicator
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.ViewModelLifecycle

/**
 * Entry point that binds the view models to the stateless UI below. The four leading parameters
 * are forwarded unchanged to initBonusInformation.
 */
@Composable
fun PaymentSummaryScreen(
    bonusYear: Int,
    paymentAmount: Int,
    selectedPaymentId: Int,
    catalogId: String,
    viewModel: PaymentSummaryViewModel = hiltViewModel(),
    customDialogViewModel: CustomDialogViewModel = hiltViewModel()
) {
    // Called directly in the composable body rather than inside an effect, so it runs again on
    // every recomposition of this function with the same arguments.
    viewModel.initBonusInformation(
        bonusYear = bonusYear,
        bonusAmount = paymentAmount,
        selectedPayment = selectedPaymentId,
        catalogId = catalogId
    )
    // Dialog flags are read from this state as plain booleans, while the selection, year and
    // amount fields are holders read through .value further down.
    val state = viewModel.uiState
    val observer = viewModel.lifecycleObserver
    // Each callback is remembered with the view model as key, so the lambda instance stays the
    // same across recompositions and only changes when a different view model instance is
    // supplied.
    val onBackButtonClicked = remember(viewModel) { { viewModel.topBarBackButtonAction() } }
    val onNavigationRequested = remember(viewModel) { { navTarget: NavigationTarget -> viewModel.navigateTo(navTarget) } }
    val onChangePaymentValueSelection = remember(viewModel) { { viewModel.changeBankValueSelection() } }
    val onChangePaybackValueSelection = remember(viewModel) { { viewModel.changePaybackValueSelection() } }
    val onShowBackendRequestErrorDialogChanged = remember(viewModel) { { isVisible: Boolean -> viewModel.setShowBackendRequestErrorDialog(isVisible) } }
    val onShowBackendRequestSuccessDialogChanged = remember(viewModel) { { isVisible: Boolean -> viewModel.setShowBackendRequestSuccessDialog(isVisible) } }
    val onSavePaymentMethodChangesClicked = remember(viewModel) { { viewModel.savePaymentMethodChanges() } }
    // A method reference to the dialog view model's lifecycle handler; it is passed on to
    // CustomDialog, not to the screen's own lifecycle observer.
    val onDialogViewModelInjection = remember(customDialogViewModel) { customDialogViewModel::handleLifecycleEvent }
    PaymentSummaryScreenUi(
        uiState = state,
        lifecycleObserver = observer,
        topBarBackButtonAction = onBackButtonClicked,
        navigateTo = onNavigationRequested,
        changePaymentValueSelection = onChangePaymentValueSelection,
        changePaybackValueSelection = onChangePaybackValueSelection,
        setShowBackendRequestErrorDialog = onShowBackendRequestErrorDialogChanged,
        setShowBackendRequestSuccessDialog = onShowBackendRequestSuccessDialogChanged,
        savePaymentMethodChanges = onSavePaymentMethodChangesClicked,
        onLifecycleEvent = onDialogViewModelInjection
    )
}

/**
 * Holds no state of its own: everything shown comes from uiState and every user action goes out
 * through the callbacks, so previews and tests can drive it with plain values.
 */
@Composable
fun PaymentSummaryScreenUi(
    uiState: PaymentSummaryUiState,
    lifecycleObserver: LifecycleEventObserver,
    topBarBackButtonAction: () -> Unit,
    navigateTo: (NavigationTarget) -> Unit,
    changePaymentValueSelection: () -> Unit,
    changePaybackValueSelection: () -> Unit,
    setShowBackendRequestErrorDialog: (Boolean) -> Unit,
    setShowBackendRequestSuccessDialog: (Boolean) -> Unit,
    savePaymentMethodChanges: () -> Unit,
    modifier: Modifier = Modifier,
    onLifecycleEvent: ((event: Lifecycle.Event, observedKeys: Map<String, String>) -> Unit)? = null,
) {
    // Rebuilt on each composition; the order of the add calls below fixes the on-screen order,
    // bank card first and payback card second.
    val paymentCards = ArrayList<RadioCardData>()
    val PaymentSummaryViewModel_Bank = stringResource(id = R.string.PaymentSummaryViewModel_Bank)
    // The selection holder itself is passed into the card data, not its .value, unlike the enabled
    // check for the submit button further down.
    val isPaymentTypeBank = uiState.isPaymentTypeBank
    // Remembered with the incoming callback as key, so the card data gets a stable lambda as long
    // as the parent passes the same function.
    val onRadioButtonPayment: () -> Unit = remember(changePaymentValueSelection) { { changePaymentValueSelection() } }
    paymentCards.add(RadioCardData(PaymentSummaryViewModel_Bank, isPaymentTypeBank, onRadioButtonPayment))
    val PaymentSummaryViewModel_Payback = stringResource(id = R.string.PaymentSummaryViewModel_Payback)
    val isPaymentTypePayback = uiState.isPaymentTypePayback
    val onRadioButtonPayback: () -> Unit = remember(changePaybackValueSelection) { { changePaybackValueSelection() } }
    paymentCards.add(RadioCardData(PaymentSummaryViewModel_Payback, isPaymentTypePayback, onRadioButtonPayback))
    val lifecycleOwner = LocalLifecycleOwner.current
    // Connects the view model's observer to the lifecycle owner of the composition this screen
    // sits in.
    ViewModelLifecycle(lifecycleOwner, lifecycleObserver)

    val timeoutDialogTitle = stringResource(id = R.string.TimeoutDialog_Title)
    val timeoutDialogText = stringResource(id = R.string.TimeoutDialog_Text)
    val timeoutDialogPrimaryButton = stringResource(id = R.string.TimeoutDialog_PrimaryButton)
    val timeoutDialogSecondaryButton = stringResource(id = R.string.TimeoutDialog_SecondaryButton)
    // The error screen name is built from the localized timeout title with a fixed "Error - "
    // prefix, so the tracked name follows the device language; the categories come from generic
    // dialog resources.
    val trackingErrorEvent = TrackingHelper.createScreenViewEvent(
        viewSource = "native",
        viewType = "pop-up",
        screenName = "Error - " + stringResource(id = R.string.TimeoutDialog_Title),
        screenCat1 = stringResource(id = R.string.TrackingManager_GenericDialogCat1),
        screenCat2 = stringResource(id = R.string.TrackingManager_GenericDialogCat2)
    )

    // The flag is cleared before the save is started. If the save sets the error flag again, that
    // later write wins and the dialog comes back.
    val onDialogButtonClickedTryAgain = remember(setShowBackendRequestErrorDialog, savePaymentMethodChanges) {
        {
            setShowBackendRequestErrorDialog(false)
            savePaymentMethodChanges()
        }
    }
    // Gives up on the retry: the dialog is hidden first, then the user is sent to the module's
    // start target.
    val onDialogButtonClickedTryLater = remember(setShowBackendRequestErrorDialog, navigateTo) {
        {
            setShowBackendRequestErrorDialog(false)
            navigateTo(NavigationModules.BigtionaerModule)
        }
    }
    // The error dialog has two buttons, retry and later. Its test tag is not passed through
    // handleUniqueTestId, so it is exactly "PaymentSummaryScreen-BackendRequestErrorDialog".
    val timeoutDialogData = DialogData(
        title = timeoutDialogTitle,
        text = timeoutDialogText,
        primaryButtonText = timeoutDialogPrimaryButton,
        primaryButtonAction = onDialogButtonClickedTryAgain,
        secondaryButtonText = timeoutDialogSecondaryButton,
        secondaryButtonAction = onDialogButtonClickedTryLater,
        trackingData = trackingErrorEvent,
        testTag = "$SCREEN_TEST_ID-BackendRequestErrorDialog"
    )

    val PaymentSummaryViewModel_SuccessDialog_Title = stringResource(id = R.string.PaymentSummaryViewModel_SuccessDialogTitle)
    val PaymentSummaryViewModel_SuccessDialog_Text = stringResource(id = R.string.PaymentSummaryViewModel_SuccessDialogText)
    val PaymentSummaryViewModel_SuccessDialog_TextDescription = stringResource(id = R.string.PaymentSummaryViewModel_SuccessDialogTextDescription)
    val PaymentSummaryViewModel_SuccessDialog_Button = stringResource(id = R.string.PaymentSummaryViewModel_SuccessDialogButton)
    // Unlike the error event, all names here are fixed strings, not resources, so the tracked
    // values stay the same in every locale.
    val trackingSuccessEvent = TrackingHelper.createScreenViewEvent(
        viewSource = "native",
        viewType = "pop-up",
        screenName = "BIGtion\u00e4r - Payment Choice",
        screenCat1 = "BIGtion\u00e4r",
        screenCat2 = "Auszahlung"
    )

    // Mirrors the try-later path: it hides the success dialog and then navigates to the module.
    val onSuccessDialogButtonClicked = remember(setShowBackendRequestSuccessDialog, navigateTo) {
        {
            setShowBackendRequestSuccessDialog(false)
            navigateTo(NavigationModules.BigtionaerModule)
        }
    }
    // The success dialog has a single button and adds a textDescription, which the error dialog
    // does not set.
    val successDialogData = DialogData(
        title = PaymentSummaryViewModel_SuccessDialog_Title,
        text = PaymentSummaryViewModel_SuccessDialog_Text,
        textDescription = PaymentSummaryViewModel_SuccessDialog_TextDescription,
        primaryButtonText = PaymentSummaryViewModel_SuccessDialog_Button,
        primaryButtonAction = onSuccessDialogButtonClicked,
        testTag = "$SCREEN_TEST_ID-BackendRequestSuccessDialog",
        trackingData = trackingSuccessEvent
    )

    // The back arrow calls topBarBackButtonAction. The screen body goes in the trailing content
    // lambda.
    TopBarView(
        title = stringResource(id = R.string.PaymentSummaryViewModel_Title),
        backButtonAction = topBarBackButtonAction,
    ) {
        // The caller's modifier is applied here, on the outer Box, not to the column. Dialogs are
        // later children of this Box, so they are drawn above the scrolling content.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(color = MeineBigTheme.colors.backgroundFlat_background),
            contentAlignment = Alignment.TopStart
        ) {
            ScrollIndicator {
                // Bottom padding is 0 because the column ends with its own 32dp spacer after the
                // button.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(
                            start = AppDimensions.regularContentPadding,
                            end = AppDimensions.regularContentPadding,
                            top = AppDimensions.regularContentPadding,
                            bottom = 0.dp,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Title and value pairs share a layout: the titles use 16sp medium with 8dp
                    // below, and the values use 15sp regular with 32dp below.
                    val PaymentSummaryViewModel_BonusPeriodTitle = stringResource(id = R.string.PaymentSummaryViewModel_BonusPeriodTitle)
                    Text(
                        text = PaymentSummaryViewModel_BonusPeriodTitle,
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .semantics { testTag = handleUniqueTestId("$SCREEN_TEST_ID-bonus-period-title-text") },
                        color = MeineBigTheme.colors.card.primary_headline,
                        fontSize = 16.sp,
                        lineHeight = AppDimensions.regularLineHeight,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Visible,
                        style = hindMedium.bodyMedium
                    )
                    // A localized word that replaces the dash in the bonus period when it is read
                    // aloud.
                    val PaymentSummaryViewModel_BonusPeriodValueContentReplacement = stringResource(id = R.string.PaymentSummaryViewModel_BonusPeriodValueContentReplacement)
                    Text(
                        text = uiState.paymentYear.value,
                        modifier = Modifier
                            .padding(bottom = 32.dp)
                            .semantics {
                                testTag = handleUniqueTestId("$SCREEN_TEST_ID-bonus-period-value-text")
                                // Only the accessibility text changes: each "-" in the period is
                                // swapped for the localized word. For example, "A-B" is announced
                                // as "A", then that word, then "B", while the visible text still
                                // shows "A-B".
                                this.contentDescription = uiState.paymentYear.value.replace("-", PaymentSummaryViewModel_BonusPeriodValueContentReplacement)
                            },
                        color = MeineBigTheme.colors.card.primary_text,
                        fontSize = 15.sp,
                        lineHeight = AppDimensions.regularLineHeight,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Visible,
                        style = bigTextRegular.titleMedium
                    )
                    val PaymentSummaryViewModel_BonusTitle = stringResource(id = R.string.PaymentSummaryViewModel_BonusValueTitle)
                    Text(
                        text = PaymentSummaryViewModel_BonusTitle,
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .semantics { testTag = handleUniqueTestId("$SCREEN_TEST_ID-bonus-title-text") },
                        color = MeineBigTheme.colors.card.primary_headline,
                        fontSize = 16.sp,
                        lineHeight = AppDimensions.regularLineHeight,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Visible,
                        style = hindMedium.bodyMedium
                    )
                    // The amount string is shown exactly as the state provides it; no formatting
                    // happens here.
                    Text(
                        text = uiState.bonusAmount.value,
                        modifier = Modifier
                            .padding(bottom = 32.dp)
                            .semantics { testTag = handleUniqueTestId("$SCREEN_TEST_ID-bonus-value-text") },
                        color = MeineBigTheme.colors.card.primary_text,
                        fontSize = 15.sp,
                        lineHeight = AppDimensions.regularLineHeight,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Visible,
                        style = bigTextRegular.titleMedium
                    )
                    val PaymentSummaryViewModel_ContentText = stringResource(id = R.string.PaymentSummaryViewModel_ContentText)
                    Text(
                        text = PaymentSummaryViewModel_ContentText,
                        modifier = Modifier
                            .padding(bottom = 32.dp)
                            .semantics { testTag = handleUniqueTestId("$SCREEN_TEST_ID-content-text") },
                        color = MeineBigTheme.colors.card.primary_text,
                        fontSize = 15.sp,
                        lineHeight = AppDimensions.regularLineHeight,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Visible,
                        style = bigTextRegular.titleMedium
                    )
                    // The two bold parts must appear inside the body text, and the second must
                    // come after the first, because WarningText cuts the body at their positions.
                    WarningText(stringResource(id = R.string.PaymentSummaryViewModel_AttentionTextOne),
                                stringResource(id = R.string.PaymentSummaryViewModel_AttentionTextFirstBold),
                                stringResource(id = R.string.PaymentSummaryViewModel_AttentionTextSecondBold))
                    Spacer(
                        modifier = Modifier
                            .height(16.dp)
                    )
                    // While neither method is chosen, an extra 16dp gap and a prompt appear above
                    // the cards. Once a card is selected, both disappear and the cards move up.
                    if (!uiState.isPaymentTypeSelected.value) {
                        Spacer(
                            modifier = Modifier
                                .height(16.dp)
                        )
                        val PaymentSummaryViewModel_ChooseText = stringResource(id = R.string.PaymentSummaryViewModel_ChooseText)
                        Text(
                            text = PaymentSummaryViewModel_ChooseText,
                            modifier = Modifier
                                .semantics { testTag = handleUniqueTestId("$SCREEN_TEST_ID-choose-text") },
                            color = MeineBigTheme.colors.card.primary_text,
                            fontSize = 15.sp,
                            lineHeight = AppDimensions.regularLineHeight,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Visible,
                            style = bigTextRegular.titleMedium
                        )
                    }
                    // Draws the two cards in list order; each card gets its own label, selection
                    // holder and click lambda.
                    paymentCards.forEach { radioCardData ->
                        RadioButtonCard(
                            radioButtonItem = radioCardData,
                        )
                    }
                    Spacer(modifier = Modifier.height(32.dp))
                    // align here is the ColumnScope version, so it centers only the button inside
                    // the left-aligned column.
                    val buttonModifier = Modifier.align(Alignment.CenterHorizontally)
                    // Enabled when at least one method is selected. With both false, for example
                    // before the first choice, the button stays disabled.
                    val isActive = uiState.isPaymentTypePayback.value || uiState.isPaymentTypeBank.value
                    val onButtonClicked = remember(savePaymentMethodChanges) { { savePaymentMethodChanges() } }
                    ButtonPrimary(
                        resourceId = R.string.PaymentSummaryViewModel_ButtonTitle,
                        onClick = onButtonClicked,
                        modifier = buttonModifier,
                        enabled = isActive
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
            // The error dialog takes priority: if both flags are true, only the error dialog is
            // shown until its flag is cleared.
            if (uiState.showBackendRequestErrorDialog) {
                CustomDialog(
                    data = timeoutDialogData,
                    onLifecycleEvent = onLifecycleEvent
                )
            } else if (uiState.showBackendRequestSuccessDialog) {
                CustomDialog(
                    data = successDialogData,
                    onLifecycleEvent = onLifecycleEvent
                )
            }
        }
    }
}

/**
 * Shows [textBody] with the parts [firstBold] and [secondBold] set in bold.
 */
@Composable
private fun WarningText(textBody: String, firstBold: String, secondBold: String) {
    // Read here in composable scope, because the buildAnnotatedString builder lambda below is not
    // composable.
    val primaryTextColor = MeineBigTheme.colors.card.primary_text

    // Builds five spans in a row: plain, bold, plain, bold, plain. They all sit inside one
    // ParagraphStyle so the whole warning uses the regular line height.
    val annotatedString = buildAnnotatedString {
        withStyle(
            style = ParagraphStyle(
                lineHeight = AppDimensions.regularLineHeight,
            )
        ) {
            withStyle(
                style = SpanStyle(
                    color = primaryTextColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily.SansSerif,
                    letterSpacing = 0.2.sp

                )
            ) {
                // indexOf returns the first match. If firstBold is missing, it returns -1 and
                // substring throws StringIndexOutOfBoundsException. Example: body "abXcdYef" with
                // bold parts "X" and "Y" gives "ab" here.
                append(textBody.substring(0, textBody.indexOf(firstBold)))
            }
            // Bold spans set only color and weight. Their size, family and letter spacing fall
            // back to the Text defaults rather than the 15sp SansSerif of the plain spans.
            withStyle(
                style = SpanStyle(
                    color = primaryTextColor,
                    fontWeight = FontWeight.W700
                )
            ) {
                append(firstBold)
            }

            withStyle(
                style = SpanStyle(
                    color = primaryTextColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily.SansSerif,
                    letterSpacing = 0.2.sp

                )
            ) {
                // Takes the text from the end of firstBold up to the start of secondBold. In
                // "abXcdYef", the start is 2+1=3 and the end is 5, which gives "cd". If secondBold
                // first occurs before the end of firstBold, the start exceeds the end and
                // substring throws.
                append(
                    textBody.substring(
                        textBody.indexOf(firstBold) + firstBold.length,
                        textBody.indexOf(secondBold)
                    )
                )
            }
            withStyle(
                style = SpanStyle(
                    color = primaryTextColor,
                    fontWeight = FontWeight.W700
                )
            ) {
                append(secondBold)
            }
            withStyle(
                style = SpanStyle(
                    color = primaryTextColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily.SansSerif,
                    letterSpacing = 0.2.sp

                )
            ) {
                // The rest after secondBold. In "abXcdYef" that is index 6 to 8, which gives "ef".
                // It is empty when secondBold ends the body.
                append(
                    textBody.substring(
                        textBody.indexOf(secondBold) + secondBold.length,
                        textBody.length
                    )
                )
            }
        }
    }
    // The built string is the only text; the tag is passed through handleUniqueTestId, unlike the
    // dialog tags above.
    Text(modifier = Modifier.semantics { testTag = handleUniqueTestId("$SCREEN_TEST_ID-attention-text") }, text = annotatedString)
}

/**
 * Previews the screen through NavBarPreview, using a PaymentSummary route built from zero and
 * empty arguments plus the shared nav bar items.
 */
@DefaultPreviews
@Composable
private fun PaymentSummaryScreenPreview() {
    NavBarPreview(NavigationBigtionaer.PaymentSummary(0, 0, 0, ""), AvailableNavBarItems.navBarItems) {}
}

/**
 * Prefix for every test tag in this file: text tags get it through handleUniqueTestId, and the
 * dialog tags use it raw.
 */
private const val SCREEN_TEST_ID = "PaymentSummaryScreen"
