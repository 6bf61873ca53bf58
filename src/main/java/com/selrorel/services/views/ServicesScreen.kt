/*
 * Shows the services screen for one application type. ServicesScreen turns the route key into an
 * ApplicationType, asks the view model for that type's categories and passes only state and
 * callbacks to ServicesScreenUi. ServicesScreenUi draws the state as a header, a column of
 * clickable cards, a telephone text and a dialable number. Card taps go back to the view model
 * through checkSectionBeforeNavigation, and a dialog is drawn whenever the state holds
 * sectionLockDialog. Most test tags start with SCREEN_TEST_ID, so tests can find elements by type
 * and category.
 */
package com.selrorel.services.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrorel.common.core.model.formNodes.ApplicationType
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationApplications
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.cards.Card
import com.selrorel.common.ui.components.cards.CardData
import com.selrorel.common.ui.components.cards.CardSectionData
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel
import com.selrorel.common.ui.components.indicators.ScrollIndicator
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextBold
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.util.ViewModelLifecycle
import com.selrorel.common.ui.util.extensions.toClearedUpperCamelCase
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.makeCall
import com.selrorel.services.viewModels.ServicesState
import com.selrorel.services.viewModels.ServicesViewModel

@Composable
fun ServicesScreen(
    serviceKey: String = "",
    viewModel: ServicesViewModel = hiltViewModel(),
    customDialogViewModel: CustomDialogViewModel = hiltViewModel()
) {
    // serviceKey must exactly match the name of an ApplicationType constant, because valueOf
    // throws IllegalArgumentException for any other string, the default included.
    val applicationType = ApplicationType.valueOf(serviceKey)
    // The Unit key runs this effect once when the screen enters composition, so recompositions do
    // not log extra screen views.
    LaunchedEffect(Unit) {
        viewModel.trackScreenView(applicationType)
    }
    // Unlike the tracking call above, this sits directly in the composable body, so it runs again
    // on every recomposition of ServicesScreen.
    viewModel.getServiceForApplication(applicationType = applicationType)
    ServicesScreenUi(
        serviceKey = applicationType,
        lifecycleObserver = viewModel.lifecycleObserver,
        uiState = viewModel.uiState,
        checkSectionBeforeNavigation = { key -> viewModel.checkSectionBeforeNavigation(key) },
        topBarBackButtonAction = { viewModel.topBarBackButtonAction() },
        onLifecycleEvent = customDialogViewModel::handleLifecycleEvent
    )
}

@Composable
internal fun ServicesScreenUi(
    serviceKey: ApplicationType,
    lifecycleObserver: LifecycleEventObserver,
    uiState: ServicesState,
    checkSectionBeforeNavigation: (String) -> Unit,
    topBarBackButtonAction: () -> Unit,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null
) {
    // Lifecycle for VM
    ViewModelLifecycle(
        lifecycleOwner = LocalLifecycleOwner.current,
        lifecycleObserver = lifecycleObserver
    )

    // The card list is rebuilt from uiState.categories on each composition and keeps the
    // categories' order. For a REFUND category the tag is "ServicesScreen-REFUND-" followed by the
    // key after toClearedUpperCamelCase. Each card's action captures its own item.key for the
    // navigation check.
    val cardServices = mutableListOf<ServiceCardData>()
    uiState.categories.forEach { item ->
            cardServices.add(
                ServiceCardData(
                    title = item.title,
                    description = item.text,
                    testTag = "$SCREEN_TEST_ID-${item.applicationType.name}-${item.key.toClearedUpperCamelCase("_")}",
                    action = { checkSectionBeforeNavigation(item.key) }
                )
            )
        }

    val servicesPageData: ServicesPageData
    // Each branch assigns the val exactly once, which lets Kotlin accept it as definitely
    // assigned. Only the four listed types get their own title, header and telephone text from
    // string resources.
    when (serviceKey) {
        ApplicationType.REFUND -> {
            servicesPageData = ServicesPageData(
                title = stringResource(R.string.ServicesViewModel_Refunds),
                header = stringResource(R.string.ServicesViewModel_RefundsHeader),
                text = stringResource(R.string.ServicesViewModel_RefundsTelephoneText),
                testTag = "$SCREEN_TEST_ID-${serviceKey.name}"
            )
        }
        ApplicationType.EXPLANATION -> {
            servicesPageData = ServicesPageData(
                title = stringResource(R.string.ServicesViewModel_Explanations),
                header = stringResource(R.string.ServicesViewModel_ExplanationsHeader),
                text = stringResource(R.string.ServicesViewModel_ExplanationsTelephoneText),
                testTag = "$SCREEN_TEST_ID-${serviceKey.name}"
            )
        }
        ApplicationType.CERTIFICATE -> {
            servicesPageData = ServicesPageData(
                title = stringResource(R.string.ServicesViewModel_Certificates),
                header = stringResource(R.string.ServicesViewModel_CertificatesHeader),
                text = stringResource(R.string.ServicesViewModel_CertificatesTelephoneText),
                testTag = "$SCREEN_TEST_ID-${serviceKey.name}"
            )
        }
        ApplicationType.BENEFIT -> {
            servicesPageData = ServicesPageData(
                title = stringResource(R.string.ServicesViewModel_Benefits),
                header = stringResource(R.string.ServicesViewModel_BenefitsHeader),
                text = stringResource(R.string.ServicesViewModel_BenefitsTelephoneText),
                testTag = "$SCREEN_TEST_ID-${serviceKey.name}"
            )
        }
        else -> {
            // Any other ApplicationType falls back to the constructor defaults of
            // ServicesPageData.
            servicesPageData = ServicesPageData()
        }
    }
    val textColor = MeineBigTheme.colors.card.primary_text

    // custom dialog
    if (uiState.sectionLockDialog != null) {
        // The null check just above is what keeps the !! from throwing. The dialog is emitted
        // before TopBarView, so it is not part of the scrolling content.
        CustomDialog(uiState.sectionLockDialog!!, onLifecycleEvent = onLifecycleEvent)
    }

    TopBarView(
        title = servicesPageData.title,
        backButtonAction = topBarBackButtonAction
    ) {
        // TopStart alignment keeps the column at the top of the full-size background box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MeineBigTheme.colors.backgroundFlat_background),
            contentAlignment = Alignment.TopStart
        ) {
            // The scrollable column sits inside ScrollIndicator, which wraps the whole page
            // content.
            ScrollIndicator {
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        servicesPageData.header,
                        modifier = Modifier
                            .padding(AppDimensions.regularContentPadding)
                            .semantics {
                                // The tag is the page tag plus a suffix, for example
                                // "ServicesScreen-REFUND-headerText", before it goes through
                                // handleUniqueTestId.
                                testTag =
                                    handleUniqueTestId("${servicesPageData.testTag}-headerText")
                            },
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Visible,
                        style = bigTextRegular.bodyMedium,
                        textAlign = TextAlign.Start,
                        color = textColor,
                    )
                    Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))
                    // The cards sit between the header and the telephone text, in the same order
                    // as uiState.categories.
                    ServiceCardItems(cardServices)
                    Text(
                        servicesPageData.text,
                        modifier = Modifier
                            .padding(AppDimensions.regularContentPadding)
                            .semantics {
                                testTag =
                                    handleUniqueTestId("${servicesPageData.testTag}-text")
                            },
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Visible,
                        style = bigTextRegular.bodyMedium,
                        textAlign = TextAlign.Start,
                        color = textColor,
                    )
                    // The number and its spoken description come from string resources that are
                    // the same for every application type. Only the text above the number changes
                    // with the type.
                    ClickableNumberText(
                        stringResource(R.string.ServicesViewModel_TelephoneNumber),
                        textColor,
                        stringResource(R.string.ServicesViewModel_TelephoneNumberContentDescription)
                    )
                    Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))
                }
            }
        }
    }
}

/**
 * ACTION_DIAL opens a dialer with the number filled in and does not place the call, so the app
 * needs no CALL_PHONE permission. startActivity throws ActivityNotFoundException if no app handles
 * the intent.
 */
private fun makeCall(telephoneNumber: String, context: Context) {
    val intent = Intent(Intent.ACTION_DIAL)
    // The "tel:" scheme is what lets dialer apps match the intent. The number is appended to it as
    // given in the resource.
    intent.data = Uri.parse("tel:$telephoneNumber")
    context.startActivity(intent)
}

@Composable
private fun ClickableNumberText(
    telephone: String,
    color: Color,
    contentDescription: String? = null
) {
    val context = LocalContext.current
    // The paragraph style sets the 24sp line height to match the texts above, and the span gives
    // the number its bold font, underline and colour.
    val text = buildAnnotatedString {
        withStyle(style = ParagraphStyle(lineHeight = 24.sp)) {
            withStyle(
                style = SpanStyle(
                    color = color,
                    fontSize = 15.sp,
                    fontWeight = bigTextBold.bodyMedium.fontWeight,
                    fontFamily = bigTextBold.bodyMedium.fontFamily,
                    letterSpacing = 0.2.sp,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(telephone)
            }
        }
    }
    // ClickableText passes a character offset to onClick, which is ignored here. Since the whole
    // text is the number, a tap anywhere on it opens the dialer.
    ClickableText(
        modifier = Modifier
            .padding(AppDimensions.regularContentPadding)
            .semantics {
                testTag = handleUniqueTestId("$SCREEN_TEST_ID-ClickableNumberText")
                // The description is set only when one is passed; without it, accessibility
                // services read the number text itself.
                if (contentDescription != null) {
                    this.contentDescription = contentDescription
                }
            },
        text = text,
        onClick = {
            makeCall(telephone, context)
        }
    )
}

@Composable
private fun ServiceCardItems(
    items: List<ServiceCardData>
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each card is followed by a spacer, the last one included, which adds padding before the
        // telephone text.
        items.forEach { card ->
            Card {
                // Each card has a single section holding the description, with null as its first
                // argument and the sub-tag "description" added to the card's own testTag.
                CardData(
                    title = card.title,
                    sectionDataList = listOf(
                        CardSectionData(
                            null,
                            text = card.description,
                            subTestTag = "description"
                        )
                    ),
                    onCardClick = card.action,
                    testTag = card.testTag
                )
            }
            Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))
        }
    }
}

/**
 * This prefix is shared by the card tags, the known page tags and the number's tag.
 */
private const val SCREEN_TEST_ID = "ServicesScreen"

@DefaultPreviews
@Composable
private fun ServicesScreenPreview() {
    // The preview shows only the navigation bar for the Services route, with an empty content
    // slot, so none of the screen's own content appears in it.
    NavBarPreview(
        currentRoute = NavigationApplications.Services(),
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
    }
}
