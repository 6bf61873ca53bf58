/*
 * Renders a full-screen onboarding flow: a header with an optional logo and a Skip button, a
 * horizontal pager of pages built from PageData, a page indicator, and Back and Next buttons whose
 * layout differs between portrait and landscape. OnboardingPager owns the pager state and a
 * coroutine scope for button-driven page changes. It also holds a scroll-state reference that page
 * content reassigns and that the Back and Next handlers read. Each time the current page changes,
 * that page's onPageAppeared is called. While TalkBack is running, isTalkBackActive turns swiping
 * off, so pages change only through the buttons. Skip calls closeOnboarding directly, and Next on
 * the last page hands it to invokeCloseOnboarding.
 */
package com.selrorel.ui.components

import android.content.Context
import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.ButtonInline
import com.selrorel.common.ui.components.indicators.ScrollIndicator
import com.selrorel.common.ui.components.text.EnumerationType
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.util.handleTestId
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.resourceEntryName
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

/**Helper function to check if talkback is active*/
fun isTalkBackActive(context: Context): Boolean {
    // Both checks must hold: the accessibility service must be enabled and touch exploration must
    // be active. An enabled accessibility service without touch exploration yields false.
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    return accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
}

/**Text button composable that can be customized with the given parameters for onboarding pager
 * @param identifier identifier for instrumentation tests
 * @param onClick action to be triggered on click
 * @param paddingValues padding values for the button
 * @param text input text for the button
 * @param modifier custom modifier*/
@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    text: String,
    identifier: String,
    paddingValues: PaddingValues? = null,
    onClick: () -> Unit
) {
    // A null paddingValues falls back to Material 3's standard text-button content padding, so
    // callers only pass padding to override it.
    val buttonPaddingValues = paddingValues ?: ButtonDefaults.TextButtonContentPadding
    androidx.compose.material3.TextButton(
        onClick = onClick,
        modifier = modifier.semantics {
            testTag = handleTestId(identifier, "input")
            // The visible text doubles as the accessibility label, so screen readers announce
            // exactly what is shown.
            contentDescription = text
        },
        contentPadding = buttonPaddingValues,
    ) {
        Text(
            text = AnnotatedString(text),
            style = hindMedium.labelMedium.copy(
                color = MeineBigTheme.colors.backgroundFlat_headline
            )
        )
    }
}

/**Onboarding pager composable in the app. The parameter includes, logo, titles, descriptions and action
 * to be triggered on finishing the onboarding
 * @param isBigLogoVisible Flag to disable or enable the logo visibility
 * @param closeOnboarding action to be triggered onFinish of onboarding*/
@OptIn(ExperimentalPagerApi::class)
@Composable
fun OnboardingPager(
    pages: List<PageData>,
    screenTestId: String,
    context: Context,
    closeOnboarding: () -> Unit,
    modifier: Modifier = Modifier,
    finishButtonText: String? = null,
    isBigLogoVisible: Boolean = false
) {
    // The coroutine scope is cancelled when OnboardingPager leaves composition, which also cancels
    // any Back or Next action still running.
    val pagerState = rememberPagerState()
    // This is a var because each composed page replaces it with that page's own remembered scroll
    // state. The Back and Next lambdas capture the variable itself, so they read whatever value it
    // holds at click time.
    var scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the current page index, so the effect restarts and calls onPageAppeared once per
    // page change, including page 0 on first composition. pages must not be empty, since the
    // current index is read here.
    LaunchedEffect(pagerState.currentPage) {
        pages[pagerState.currentPage].onPageAppeared()
    }

    val configuration = LocalConfiguration.current
    val isInLandscapeMode = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // A font scale of 1.5 or more counts as big: 1.3 gives false and 1.5 gives true. Only BigLogo
    // uses this, to choose its alignment.
    val isFontScaleBig = configuration.fontScale >= 1.5f
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MeineBigTheme.colors.backgroundFlat_background),
    ) {
        // With the big logo shown, the column drops its top padding so the logo sits flush with
        // the top. Bottom padding is always 0, and the trailing 16dp spacer gives the bottom gap
        // instead.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = AppDimensions.regularContentPadding,
                    end = AppDimensions.regularContentPadding,
                    top = if (isBigLogoVisible) 0.dp else AppDimensions.regularContentPadding,
                    bottom = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Logo and Skip share one Box and can overlap: BigLogo aligns itself, while Skip is
            // pinned to the end. Skip is shown on every page and calls closeOnboarding directly,
            // unlike the finish button.
            Box(modifier = Modifier.fillMaxWidth()) {
                BigLogo(
                    isBigLogoVisible = isBigLogoVisible,
                    isInLandscapeMode = isInLandscapeMode,
                    isFontScaleBig = isFontScaleBig,
                    screenTestId = screenTestId
                )
                TextButton(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    text = stringResource(id = R.string.FtuOnBoardingViewModel_SkipButtonText),
                    identifier = resourceEntryName(R.string.FtuOnBoardingViewModel_SkipButtonText),
                    onClick = { closeOnboarding() }
                )
            }

            // weight(1f) gives the pager all the height left after the header, the indicator and
            // the button row. Swiping is disabled while TalkBack is active, leaving Back and Next
            // as the only way to change pages.
            HorizontalPager(
                count = pages.size,
                modifier = Modifier.weight(1f),
                state = pagerState,
                userScrollEnabled = !isTalkBackActive(context)
            ) { position ->
                scrollState = rememberScrollState()
                Box(modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                ) {
                    Column(verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start) {
                        ScrollIndicator {
                            // The page body scrolls vertically with the scroll state assigned just
                            // above, so long text can scroll within the page.
                            Column(
                                modifier = Modifier
                                    .verticalScroll(scrollState),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Spacer(modifier = Modifier.height(16.dp))
                                // The page illustration appears only in portrait and is tinted
                                // with the theme's logo colour. Its null content description lets
                                // screen readers skip it.
                                if (!isInLandscapeMode) {
                                    Image(
                                        painter = painterResource(pages[position].imageRes),
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxWidth(),
                                        colorFilter = ColorFilter.tint(MeineBigTheme.colors.backgroundFlat_logo)
                                    )
                                }
                                Text(
                                    text = pages[position].title,
                                    modifier = Modifier.semantics {
                                        testTag = handleUniqueTestId("$screenTestId-titleText")
                                        // An empty titleContentDescription keeps the default
                                        // semantics, so the visible title is read. Any other value
                                        // replaces what is announced; the description text below
                                        // follows the same rule.
                                        if (pages[position].titleContentDescription != "") contentDescription =
                                            pages[position].titleContentDescription
                                    },
                                    color = MeineBigTheme.colors.card.primary_headline,
                                    textAlign = TextAlign.Left,
                                    style = hindMedium.titleLarge
                                )

                                Spacer(modifier = Modifier.height(16.dp))

                                // The description is split at newlines: the first line is shown as
                                // plain text and the rest become list items. For
                                // "Intro\nFirst\nSecond", firstPart is "Intro" and remainingLines
                                // is [First, Second]. Without a newline, split returns the whole
                                // string as its only element, so parts[0] always exists and
                                // remainingLines is empty.
                                val description = pages[position].description
                                val parts = description.split("\n")
                                val firstPart = parts[0]
                                val remainingLines = description.split("\n").drop(1)

                                Text(
                                    text = firstPart,
                                    modifier = Modifier.semantics {
                                        testTag = handleUniqueTestId("$screenTestId-descriptionText")
                                        if (pages[position].textContentDescription != "") contentDescription =
                                            pages[position].textContentDescription
                                    },
                                    color = MeineBigTheme.colors.card.primary_text,
                                    textAlign = TextAlign.Left,
                                    style = bigTextRegular.titleMedium,
                                )

                                // With EnumerationType.NONE the remaining lines are not rendered,
                                // so only the first line of the description appears. TextList
                                // receives the raw "-descriptionText" tag rather than one passed
                                // through handleUniqueTestId.
                                if (pages[position].enumerationType != EnumerationType.NONE) {
                                    com.selrorel.common.ui.components.text.TextList(
                                        strings = remainingLines,
                                        testTag = "$screenTestId-descriptionText",
                                        enumerationType = pages[position].enumerationType,
                                        style = bigTextRegular.titleMedium.copy(
                                            color = MeineBigTheme.colors.backgroundFlat_text
                                        )
                                    )
                                }
                                Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))
                            }
                        }
                    }
                }
            }

            // Portrait puts the indicator on its own line below the pager; landscape moves it into
            // the button row instead.
            if (!isInLandscapeMode) {
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    activeColor = MeineBigTheme.colors.pagination.selected_page,
                    inactiveColor = MeineBigTheme.colors.pagination.enabled_page
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // On page 0 in landscape, an invisible Back button with a no-op click is laid out
                // instead. alpha(0f) hides it but keeps its 20% width, so the indicator and Next
                // stay in the same positions on every page.
                if (isInLandscapeMode) {
                    // Back appears only after the first page. Landscape uses
                    // animateToPreviousPage, while portrait uses resetScrollAndGoToPreviousPage with
                    // scrollState.
                    if (pagerState.currentPage > 0) ButtonInline(
                        resourceId = R.string.FtuOnBoardingViewModel_BackButtonText,
                        onClick = {
                            coroutineScope.launch {
                                animateToPreviousPage(
                                    pagerState = pagerState,
                                    pages = pages
                                )
                            }
                        },
                        modifier = Modifier.fillMaxWidth(0.2f),
                    )
                    else ButtonInline(
                        resourceId = R.string.FtuOnBoardingViewModel_BackButtonText,
                        onClick = {},
                        modifier = Modifier
                            .fillMaxWidth(0.2f)
                            .alpha(0f),
                    )
                    // Equal-weight spacers on both sides split the leftover row width, which
                    // centres the indicator between Back and Next.
                    Spacer(modifier = Modifier.weight(1f))
                    HorizontalPagerIndicator(
                        pagerState = pagerState,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        activeColor = MeineBigTheme.colors.pagination.selected_page,
                        inactiveColor = MeineBigTheme.colors.pagination.enabled_page
                    )
                    Spacer(modifier = Modifier.weight(1f))
                } else {
                    // Portrait has no placeholder on page 0, so the row holds only Next there and
                    // SpaceEvenly centres it. From page 1 on, Back takes 40% of the width.
                    if (pagerState.currentPage > 0) ButtonInline(
                        resourceId = R.string.FtuOnBoardingViewModel_BackButtonText,
                        onClick = {
                            coroutineScope.launch {
                                resetScrollAndGoToPreviousPage(
                                    scrollState = scrollState,
                                    pagerState = pagerState,
                                    pages = pages
                                )
                            }
                        },
                        modifier = Modifier.fillMaxWidth(0.4f),
                    )
                }

                // This local value shadows the modifier parameter. In landscape, Next is sized to
                // its intrinsic minimum width; in portrait, it takes its natural size.
                val modifier = if (isInLandscapeMode) Modifier.width(IntrinsicSize.Min) else Modifier
                // Only the last page, index pages.size - 1, gets the finish action, and with a
                // single page this holds at once. Its label is finishButtonText when given, else
                // the Next string, while the test identifier stays the Next entry name either way.
                if (pagerState.currentPage == pages.size - 1)
                    com.selrorel.common.ui.components.buttons.ButtonPrimary(
                        text = finishButtonText
                            ?: stringResource(id = R.string.FtuOnBoardingViewModel_NextButtonText),
                        modifier = modifier,
                        onClick = {
                            coroutineScope.launch {
                                // Closing goes through invokeCloseOnboarding.
                                invokeCloseOnboarding(
                                    closeOnboarding = closeOnboarding
                                )
                            }
                        },
                        testIdentifier = resourceEntryName(R.string.FtuOnBoardingViewModel_NextButtonText),
                    )
                else {
                    // Every earlier page advances through scrollToStartAndGoToNextPage, which
                    // receives the current scroll-state reference along with the pager state and
                    // the page list.
                    com.selrorel.common.ui.components.buttons.ButtonPrimary(
                        text = stringResource(id = R.string.FtuOnBoardingViewModel_NextButtonText),
                        modifier = modifier,
                        onClick = {
                            coroutineScope.launch {
                                scrollToStartAndGoToNextPage(
                                    scrollState = scrollState,
                                    pagerState = pagerState,
                                    pages = pages
                                )
                            }
                        },
                        testIdentifier = resourceEntryName(R.string.FtuOnBoardingViewModel_NextButtonText)
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Draws the big logo inside the header Box only when isBigLogoVisible is true, and draws nothing
 * otherwise. As a BoxScope extension it can align itself: it is centred in landscape or when the
 * font scale is below 1.5, and start-aligned only in portrait with a big font scale. For example,
 * portrait at 1.5 places it at CenterStart. It has no content description, so only its test tag
 * identifies it.
 */
@Composable
private fun BoxScope.BigLogo(
    isBigLogoVisible: Boolean,
    isInLandscapeMode: Boolean,
    isFontScaleBig: Boolean,
    screenTestId: String
) {
    if (isBigLogoVisible) Icon(
        painter = painterResource(R.drawable.big_logo_blue),
        contentDescription = null,
        modifier = Modifier
            .align(if (isInLandscapeMode || !isFontScaleBig) Alignment.Center else Alignment.CenterStart)
            .semantics {
                testTag =
                    handleUniqueTestId("$screenTestId-BigLogoBlau-icon")
            },
        tint = MeineBigTheme.colors.backgroundFlat_logo
    )
}
