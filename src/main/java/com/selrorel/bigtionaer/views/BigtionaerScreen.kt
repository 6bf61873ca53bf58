/*
 * Renders the bonus overview screen. A stateful entry point gets its view models from Hilt, starts
 * initialization once, and passes view state and callbacks to a stateless UI function, which the
 * preview also drives. The UI function reads everything from BigtionaerViewState. It picks the
 * header, sub-header and info texts from the role and plus-bonus flags, builds the data for the
 * info dialogs, and lays out a scrolling column over a background image. User actions leave the
 * screen only through the passed lambdas, which route to navigation, web forms, the browser or
 * cache invalidation. Loading and timeout flags hide the content and can raise a timeout dialog.
 */
package com.selrorel.bigtionaer.views

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.selrorel.bigtionaer.viewModels.BigtionaerViewModel
import com.selrorel.bigtionaer.viewModels.BigtionaerViewState
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.core.util.constants.ServiceKey
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBigtionaer
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.buttons.ButtonSecondary
import com.selrorel.common.ui.components.buttons.SegmentedButton
import com.selrorel.common.ui.components.buttons.WhiteInfoButton
import com.selrorel.common.ui.components.cards.ButtonCard
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel
import com.selrorel.common.ui.components.indicators.LoadingIndicator
import com.selrorel.common.ui.components.indicators.ScrollIndicator
import com.selrorel.common.ui.components.text.HindFontSingleLineText
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextBold
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.util.ScreenUtils
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.resourceEntryName

/**
 * Prefix shared by every test tag built here, both on composables and on dialogs. For example, the
 * title passes "BigtionaerScreen-Title-Text" to handleUniqueTestId, and the timeout dialog uses
 * "BigtionaerScreen-LoadConnectionProblem".
 */
private const val SCREEN_TEST_ID = "BigtionaerScreen"

/**
 * Stateful entry point. It takes both view models from Hilt by default, so callers normally pass
 * nothing. It turns each view model method into a lambda for the stateless UI below and keeps no
 * state of its own apart from the captured context.
 */
@Composable
fun BigtionaerScreen(
    viewModel: BigtionaerViewModel = hiltViewModel(),
    customDialogViewModel: CustomDialogViewModel = hiltViewModel()
) {
    // Read here because LocalContext can only be read during composition. The browser lambda runs
    // later, on click, outside composition, so it has to capture the context ahead of time.
    val context = LocalContext.current

    // Keyed on Unit, so initialization runs when the screen first enters composition. It runs
    // again only if the screen leaves and re-enters composition, never on an ordinary
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.initializeBigtionaer()
    }

    // Every argument after uiState is positional and must follow the parameter order of
    // BigtionaerScreenUi. Two parameters share the type () -> Unit (browser and cache
    // invalidation), so swapping those lambdas would still compile but wire the wrong actions. The
    // web form lambda hands the view model only the ServiceKey's keyValue, not the key itself.
    BigtionaerScreenUi(
        uiState = viewModel.uiState,
        { viewModel.navigateTo(it) },
        { viewModel.showPlusBonusScreen(it) },
        { viewModel.openBIGtionaerPageInBrowser(context) },
        { viewModel.navigateToWebForm(it.keyValue) },
        { viewModel.invalidateBigtionaerCache() },
        customDialogViewModel::handleLifecycleEvent
    )
}

/**
 * Stateless UI. All data comes from uiState and every effect is a lambda, so the preview can run
 * it with no-op callbacks. onLifecycleEvent is optional. It is forwarded unchanged to the timeout
 * dialog, both info buttons and the actions card, and a null value is passed on as null.
 */
@Composable
private fun BigtionaerScreenUi(
    uiState: BigtionaerViewState,
    navigateTo: (NavigationTarget) -> Unit,
    showPlusBonusScreen: (Boolean) -> Unit,
    openBIGtionaerPageInBrowser: () -> Unit,
    navigateToWebForm: (ServiceKey) -> Unit,
    invalidateBigtionaerCache: () -> Unit,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null
) {
    // A handler registered with enabled = false intercepts nothing. Back presses therefore go to
    // any other enabled handler or to the activity's default behaviour.
    BackHandler(enabled = false) { }

    // Copies the view state's loading flag into the shared indicator state on every recomposition
    // of this function, so the indicator follows whatever state this screen last rendered.
    LoadingIndicator.isLoading().value = uiState.isLoading

    // Orientation controls three things below: the height of the top spacer, whether the
    // decorative icon is drawn, and the horizontal alignment of the bonus column.
    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation
    val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE

    // Used to cap several text blocks at three quarters of the screen width. For example, a 360 dp
    // wide screen limits them to 270 dp, which leaves room beside the sub-header for its info
    // button.
    val screenWidthInDp = ScreenUtils.getScreenWidthInDp()

    // Timeout dialog
    if (uiState.isLoadingTimeout) {

        // Built and shown only while isLoadingTimeout is true. The primary action navigates to
        // this screen's own module route and the secondary action to the dashboard module. The
        // tracking screen name is the word Error followed by the same title string the dialog
        // shows.
        val noURLTimeoutDialog = DialogData(
            title = stringResource(R.string.TimeoutDialog_Title),
            text = stringResource(R.string.TimeoutDialog_Text),
            primaryButtonText = stringResource(R.string.TimeoutDialog_PrimaryButton),
            primaryButtonAction = {
                navigateTo(NavigationModules.BigtionaerModule)
            },
            secondaryButtonText = stringResource(R.string.TimeoutDialog_SecondaryButton),
            secondaryButtonAction = {
                navigateTo(NavigationModules.DashboardModule)
            },
            testTag = "$SCREEN_TEST_ID-LoadConnectionProblem",
            trackingData = TrackingHelper.createScreenViewEvent(
                "native",
                "pop-up",
                screenName = "Error - ${stringResource(R.string.TimeoutDialog_Title)}",
                screenCat1 = stringResource(R.string.TrackingManager_GenericDialogCat1),
                screenCat2 = stringResource(R.string.TrackingManager_GenericDialogCat2)
            )
        )

        CustomDialog(
            data = noURLTimeoutDialog,
            onLifecycleEvent = onLifecycleEvent
        )
    }

    // Base style for the large amount and currency texts. Each of the two texts copies it with its
    // own colour and font size.
    val bigtionäerActionTextStyle = hindMedium.titleLarge
    // Spoken description for the amount row: the amount, a space, then the currency string
    // resource. The row's merged semantics read this instead of the two separate texts.
    val euroCurrencyTitle = "${uiState.paymentCurrentAmount} ${
        stringResource(R.string.BigtionaerViewModel_BonusEuro)
    }"

    val infoButtonTitle = stringResource(R.string.BigtionaerViewModel_YourBonus_InfoButton_Title)
    // The day and month are fixed in the literal, and the year is one more than currentBonusYear.
    // The result is inserted into the info texts, the actions dialog text and the plus-bonus
    // attention text.
    val yearText = "31.03.${uiState.currentBonusYear + 1}"
    // Declared without values and assigned in every branch of the when below, so each one is set
    // before it is used. infoButtonDescriptionText stays null only for users without the role.
    var infoButtonText: String
    var infoButtonDescriptionText: String?
    var headerText: String
    var headerSubText: String
    var subHeaderText: String

    // Branches are tested in order, so the role check comes first. With hasBigtionaerRole false
    // and isPlusBonus true, the first branch still applies and yields the website texts. Users
    // with the role get either the plus-bonus texts or the regular texts, both formatted with
    // yearText.
    when{
        !uiState.hasBigtionaerRole -> {
            headerText = stringResource(R.string.BigtionaerViewModel_GoToBigtionaerWebsite)
            headerSubText = stringResource(R.string.BigtionaerViewModel_GoToBigtionaerWebsiteDescription)

            // Empty and null values are harmless here. The sub-header text and the bonus dialog
            // built from these values are only displayed in the layout branch for users who have
            // the role.
            infoButtonText = ""
            infoButtonDescriptionText = null
            subHeaderText = ""
        }
        // Plus-bonus texts. Each formatted string takes yearText as its single argument, just like
        // the regular branch below.
        uiState.isPlusBonus -> {
            headerText = stringResource(R.string.BigtionaerViewModel_TitlePlusBonus)
            headerSubText = stringResource(R.string.BigtionaerViewModel_TitlePlusBonusDescription)

            subHeaderText = stringResource(R.string.BigtionaerViewModel_YourBonusPlusBonus)
            infoButtonText = String.format(
                stringResource(R.string.BigtionaerViewModel_YourBonus_InfoButton_Text_PlusBonus),
                yearText
            )
            infoButtonDescriptionText = String.format(
                stringResource(R.string.BigtionaerViewModel_YourBonus_InfoButton_Text_PlusBonusDescription),
                yearText
            )
        }
        else -> {
            headerText = stringResource(R.string.BigtionaerViewModel_Title)
            headerSubText = stringResource(R.string.BigtionaerViewModel_TitleDescription)

            subHeaderText = stringResource(R.string.BigtionaerViewModel_YourBonus)
            infoButtonText = String.format(
                stringResource(R.string.BigtionaerViewModel_YourBonus_InfoButton_Text),
                yearText
            )
            infoButtonDescriptionText = String.format(
                stringResource(R.string.BigtionaerViewModel_YourBonus_InfoButton_TextDescription),
                yearText
            )
        }
    }

    //Dialogs
    // info button dialog bonus info dialog
    val yourBonusDialog = DialogData(
        infoButtonTitle,
        infoButtonText,
        textDescription = infoButtonDescriptionText,
        testTag = "$SCREEN_TEST_ID-BonusInformation",
        trackingData = TrackingHelper.createScreenViewEvent(
            "native",
            "pop-up",
            screenName = "BIGtionär - credit details",
            screenCat1 = "BIGtionär",
            screenCat2 = ""
        )
    )
    // info dialog your actions
    val actionAmountTitle = stringResource(R.string.BigtionaerViewModel_YourActions_InfoButton_Title)
    // The actions info text also gets yearText. This dialog data is not shown on its own; it is
    // handed to the actions card's info button further down.
    val infoButtonText2 = String.format(
        stringResource(R.string.BigtionaerViewModel_YourActions_InfoButton_Text),
        yearText
    )
    // Tracking for the actions dialog uses its own second category, so analytics can tell it apart
    // from the bonus and plus-bonus dialogs.
    val dialog = DialogData(
        title = actionAmountTitle,
        text = infoButtonText2,
        testTag = "$SCREEN_TEST_ID-ProofInformation",
        trackingData = TrackingHelper.createScreenViewEvent(
            "native",
            "pop-up",
            screenName = "BIGtionär - proof details",
            screenCat1 = "BIGtionär",
            screenCat2 = "Nachweise",
        )
    )

    //Plus Bonus Info Button Dialog
    val plusBonusInfoButtonTitle =
        stringResource(R.string.BigtionaerViewModel_PlusBonus_Invoice_Text)
    // The plus-bonus dialog uses the invoice string as its title. That is the same string
    // displayed beside the dialog's info button in the plus-bonus block.
    val plusBonusInfoButtonText = stringResource(R.string.BigtionaerViewModel_PlusBonus_Info_Text)
    val plusBonusInfoButtonDescriptionText =
        stringResource(R.string.BigtionaerViewModel_PlusBonus_Info_TextContentDescription)
    // Built on every recomposition, even when the plus-bonus block is not shown, because it is
    // only read when that block composes its info button.
    val plusBonusDialog = DialogData(
        plusBonusInfoButtonTitle,
        plusBonusInfoButtonText,
        textDescription = plusBonusInfoButtonDescriptionText,
        testTag = "$SCREEN_TEST_ID-PlusBonusInformation",
        trackingData = TrackingHelper.createScreenViewEvent(
            "native",
            "pop-up",
            screenName = "BIGtionär-Plus-Bonus - details",
            screenCat1 = "BIGtionär",
            screenCat2 = "Plus-Bonus",
        )
    )

    // While loading or after a timeout, alpha 0 keeps the whole layout composed and measured but
    // draws it invisibly. Only the timeout dialog, which sits outside this box, stays visible.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .alpha(if (uiState.isLoading || uiState.isLoadingTimeout) 0f else 1f),
        contentAlignment = Alignment.TopStart
    ) {

        // Decorative full-screen background, cropped to fill, with no content description, so
        // screen readers skip it.
        Image(
            painter = painterResource(MeineBigTheme.backgrounds.full),
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.TopStart,
            contentScale = ContentScale.Crop,
            contentDescription = null
        )
        ScrollIndicator {
            // The column scrolls with its own remembered state. It has the app's horizontal
            // content padding and an extra 30 dp at the bottom, so the last button does not touch
            // the lower edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = AppDimensions.regularContentPadding, vertical = 0.dp)
                    .padding(bottom = 30.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // Top gap of 60 dp in portrait and 15 dp in landscape, where vertical space is
                // scarcer.
                Spacer(
                    modifier = Modifier.height(
                        if (isLandscape) { 15.dp } else { 60.dp }
                    )
                )
            // The header shows headerText visibly, but its semantics set headerSubText as the
            // content description. Screen readers therefore hear the longer description for the
            // title.
            Text(
                text = headerText,
                modifier = Modifier
                    .semantics(
                        mergeDescendants = false
                    ) {
                        contentDescription = headerSubText
                        testTag = handleUniqueTestId("$SCREEN_TEST_ID-Title-Text")
                    },
                style = hindMedium.titleLarge,
                textAlign = TextAlign.Start,
                color = MeineBigTheme.colors.backgroundGraphic_headline
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Users without the role see only the header and one button that opens the website in
            // the browser. The amount, the payment controls and the actions card all live in the
            // else branch.
            if (!uiState.hasBigtionaerRole) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    ButtonSecondary(
                        resourceId = R.string.BigtionaerViewModel_ActivateBigtionaer,
                        a11yText = stringResource(R.string.BigtionaerViewModel_ActivateBigtionaerDescription),
                        onClick = openBIGtionaerPageInBrowser
                    )
                }
            } else {

                // Overlays two layers: the icon layer at zIndex 1 and the bonus column at zIndex
                // 2. Where they overlap, the sub-header and amount draw on top of the icon.
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.BottomCenter
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .zIndex(1f),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // The icon is drawn only in portrait. In landscape the layer stays empty
                        // and the column above is centred instead.
                        if (!isLandscape) {
                            // Aligned to the end, then shifted right by 32 dp plus the content
                            // padding. This pushes part of the 138 dp icon past the column padding
                            // toward the screen edge.
                            Icon(
                                painter = painterResource(R.drawable.big_light_bigtionaer_bold),
                                contentDescription = null,
                                tint = MeineBigTheme.colors.backgroundGraphic_icon,
                                modifier = Modifier
                                    .size(138.dp)
                                    .offset(x = 32.dp + AppDimensions.regularContentPadding)
                                    .semantics {
                                        testTag =
                                            handleUniqueTestId("$SCREEN_TEST_ID-Bigtionaer-Icon")
                                    }
                            )
                        }
                    }

                    // Centred in landscape, where no icon competes for space, and start-aligned in
                    // portrait so the text sits left of the icon.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth().zIndex(2f),
                        horizontalAlignment = if(isLandscape) { Alignment.CenterHorizontally } else { Alignment.Start },
                        verticalArrangement = Arrangement.Top
                    ) {
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Capped at three quarters of the screen width so the info button
                            // beside it stays on the same row.
                            Text(
                                text = subHeaderText,
                                modifier = Modifier
                                    .widthIn(max = screenWidthInDp * 0.75f)
                                    .semantics {
                                        contentDescription = subHeaderText
                                        testTag =
                                            handleUniqueTestId("$SCREEN_TEST_ID-CreditBalance-Text")
                                    },
                                style = hindMedium.titleSmall,
                                textAlign = TextAlign.Start,
                                lineHeight = 32.sp,
                                color = MeineBigTheme.colors.backgroundGraphic_text
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            // Opens the bonus dialog with the title, text and optional description
                            // chosen in the when block above.
                            WhiteInfoButton(
                                infoDialogData = yourBonusDialog,
                                testTag = "$SCREEN_TEST_ID-CreditBalanceInformation",
                                onLifecycleEvent = onLifecycleEvent
                            )

                        }

                        Spacer(modifier = Modifier.height(16.dp))
                        // clearAndSetSemantics replaces the semantics of everything inside the row
                        // with a single node that reads euroCurrencyTitle. The amount and currency
                        // are therefore announced as one phrase rather than as two texts.
                        Row(
                            modifier = Modifier
                                .clearAndSetSemantics {
                                    contentDescription = euroCurrencyTitle
                                    testTag =
                                        handleUniqueTestId("$SCREEN_TEST_ID-BonusValueWithEuro")
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The amount is shown through string interpolation at 120 sp. It is
                            // shifted up by 6 dp to line up with the smaller 72 sp currency text
                            // beside it.
                            HindFontSingleLineText(
                                text = "${uiState.paymentCurrentAmount}",
                                modifier = Modifier
                                    .clearAndSetSemantics {
                                        contentDescription = euroCurrencyTitle
                                        testTag =
                                            handleUniqueTestId("$SCREEN_TEST_ID-BonusValueWithEuro")
                                    },
                                fontStyle = bigtionäerActionTextStyle.copy(
                                    color = MeineBigTheme.colors.backgroundGraphic_text,
                                    fontSize = 120.sp
                                ),
                                testTag = "$SCREEN_TEST_ID-BonusValue",
                                verticalOffset = (-6).dp
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            // Its semantics are cleared, so the currency text adds nothing for
                            // screen readers beyond the row's combined description.
                            HindFontSingleLineText(
                                text = stringResource(R.string.BigtionaerViewModel_BonusEuro),
                                modifier = Modifier
                                    .clearAndSetSemantics { },
                                fontStyle = bigtionäerActionTextStyle.copy(
                                    color = MeineBigTheme.colors.backgroundGraphic_text,
                                    fontSize = 72.sp
                                ),
                                testTag = "$SCREEN_TEST_ID-BonusEuro",
                            )
                        }
                    }
                }

                // Lower section. Its children are centred horizontally, unlike the start-aligned
                // column above.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Spacer(modifier = Modifier.height(26.dp))

                    // The payment button appears only for users without the plus bonus who have
                    // isPaymentAllowed. Its label switches to the edit text when
                    // paymentEditActivated is true. The 40 dp spacer follows in both cases, so the
                    // gap stays the same even without the button.
                    if (!uiState.isPlusBonus) {
                        if (uiState.isPaymentAllowed) {
                            ButtonSecondary(
                                resourceId = if (uiState.paymentEditActivated) R.string.BigtionaerViewModel_PaymentEditButton else R.string.BigtionaerViewModel_PaymentButton,
                                onClick = {
                                    navigateTo(
                                        NavigationBigtionaer.PaymentSummary(
                                            bonusYear = uiState.currentBonusYear,
                                            paymentAmount = uiState.paymentCurrentAmount,
                                            selectedPaymentId = uiState.selectedPaymentId,
                                            catalogId = uiState.catalogId
                                        )
                                    )
                                }
                            )
                        }
                        Spacer(modifier = Modifier.height(40.dp))

                    } else {
                        // The segmented control is shown only for plus-bonus users. The left
                        // segment calls showPlusBonusScreen(false) and the right calls it with
                        // true, and the view model's resulting flag picks between the two blocks
                        // below.
                        Spacer(modifier = Modifier.height(40.dp))
                        SegmentedButton(
                            textLeftButton = stringResource(R.string.BigtionaerViewModel_BigtionaerSegmentedButton),
                            textRightButton = stringResource(R.string.BigtionaerViewModel_PlusBonusSegmentedButton),
                            contentDescriptionLeftButton = stringResource(R.string.BigtionaerViewModel_BigtionaerSegmentedButtonContentDescription),
                            testTag = "$SCREEN_TEST_ID-SegmentedButtonBar",
                            onClickLeftButton = {
                                showPlusBonusScreen(false)
                            },
                            onClickRightButton = {
                                showPlusBonusScreen(true)
                            }
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    // Checked separately from isPlusBonus. The plus-bonus block is shown whenever
                    // this flag is true, and the actions card whenever it is false.
                    if (uiState.showPlusBonusScreen) {
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            // Two spans joined by a single space: a bold, 17 sp highlighted
                            // attention text, then the info text with yearText inserted.
                            val annotatedStringInfo = buildAnnotatedString {

                                withStyle(
                                    style = SpanStyle(
                                        color = MeineBigTheme.colors.backgroundGraphic_special_text,
                                        fontSize = 17.sp,
                                        fontWeight = bigTextBold.bodyMedium.fontWeight,
                                        fontFamily = bigTextBold.bodyMedium.fontFamily
                                    )
                                ) {
                                    append(
                                        stringResource(R.string.BigtionaerViewModel_PlusBonus_Attention_Text)
                                    )
                                }

                                append(" ")

                                withStyle(style = SpanStyle(color = MeineBigTheme.colors.backgroundGraphic_text)) {
                                    append(
                                        String.format(
                                            stringResource(R.string.BigtionaerViewModel_PlusBonus_Attention_Info),
                                            yearText
                                        )
                                    )

                                }
                            }

                            // The padding modifiers come after semantics, so they add 13 dp above
                            // and 27 dp below inside the width cap.
                            Text(
                                text = annotatedStringInfo,
                                style = bigTextRegular.bodyMedium,
                                textAlign = TextAlign.Start,
                                lineHeight = 24.sp,
                                modifier = Modifier
                                    .widthIn(max = screenWidthInDp * 0.75f)
                                    .semantics {
                                        testTag =
                                            handleUniqueTestId("$SCREEN_TEST_ID-PlusBonus-Attention-Text")
                                    }
                                    .padding(top = 13.dp)
                                    .padding(bottom = 27.dp)
                            )
                        }


                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 27.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The same string serves as the plus-bonus dialog title, so the label
                            // and its dialog heading always match.
                            Text(
                                text = stringResource(R.string.BigtionaerViewModel_PlusBonus_Invoice_Text),
                                style = hindMedium.titleSmall.copy(fontSize = 16.sp),
                                textAlign = TextAlign.Start,
                                lineHeight = 23.sp,
                                color = MeineBigTheme.colors.backgroundGraphic_text,
                                modifier = Modifier
                                    .widthIn(max = screenWidthInDp * 0.75f)
                                    .semantics {
                                        testTag =
                                            handleUniqueTestId(
                                                "${SCREEN_TEST_ID}-Plus-Bonus-Info-Text"
                                            )
                                    },
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            WhiteInfoButton(
                                infoDialogData = plusBonusDialog,
                                testTag = "$SCREEN_TEST_ID-PlusBonusInformation",
                                onLifecycleEvent = onLifecycleEvent
                            )
                        }

                        // Opens the web form identified by the plus-bonus upload service key.
                        ButtonPrimary(
                            resourceId = R.string.BigtionaerViewModel_SubmitInvoice_Button,
                            onClick = {
                                navigateToWebForm(ServiceKey.PlusBonusUpload)
                            }
                        )

                    } else {
                        // The actions card. Its primary button first calls
                        // invalidateBigtionaerCache and then opens the measure booking web form.
                        // The secondary button navigates to the measure screen for the current
                        // catalogId. The identifiers are the resource entry names of the two
                        // button strings.
                        ButtonCard(
                            titleText = stringResource(R.string.BigtionaerViewModel_YourActions),
                            secondaryButtonText = stringResource(R.string.BigtionaerViewModel_ViewActions),
                            primaryIdentifier = resourceEntryName(R.string.BigtionaerViewModel_UploadAction),
                            secondaryIdentifier = resourceEntryName(R.string.BigtionaerViewModel_ViewActions),
                            primaryButtonText = stringResource(R.string.BigtionaerViewModel_UploadAction),
                            onPrimaryButtonClick = {
                                invalidateBigtionaerCache()
                                navigateToWebForm(ServiceKey.MeasureBooking)
                            },
                            onSecondaryButtonClick = {
                                navigateTo.invoke(NavigationBigtionaer.BigtionaerMeasureScreen(uiState.catalogId))
                            },
                            infoButtonDialogData = dialog,
                            testTag = "$SCREEN_TEST_ID-Proofs-Card",
                            onLifecycleEvent = onLifecycleEvent,
                        )
                    }
                }
            }
        }
      }
    }
}


/**
 * Preview that renders the stateless UI inside the navigation bar frame, once for each state from
 * the parameter provider. It uses no-op callbacks and no lifecycle handler.
 */
@DefaultPreviews
@Composable
private fun BigtionaerScreenPreview(
    @PreviewParameter(provider = BigtionaerPreviewParameterProvider::class) uiState: BigtionaerViewState,
) {
    NavBarPreview(
        currentRoute = NavigationModules.BigtionaerModule,
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
        BigtionaerScreenUi(
            uiState = uiState,
            navigateTo = {},
            showPlusBonusScreen = {},
            openBIGtionaerPageInBrowser = {},
            navigateToWebForm = {},
            invalidateBigtionaerCache = {},
            onLifecycleEvent = null
        )
    }
}
