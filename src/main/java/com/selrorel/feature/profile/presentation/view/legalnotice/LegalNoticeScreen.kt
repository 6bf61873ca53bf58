/*
 * Shows a scrollable legal notice screen. LegalNoticeScreen asks its view model to track a screen
 * view once when the screen enters composition, then passes the back action to
 * LegalNoticeScreenUi, which keeps no state of its own. The UI reads all of its text from string
 * resources: an HTML intro turned into styled text, followed by nine chapter titles and nine
 * descriptions handed to TextChapters as two lists in matching order. The content sits inside a
 * top bar with a back button, a ScrollIndicator wrapper and a column that scrolls vertically. A
 * preview renders the UI inside the navigation bar frame with the legal notice route as the
 * current one.
 */
package com.selrorel.feature.profile.presentation.view.legalnotice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Spacer
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationProfile
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.indicators.ScrollIndicator
import com.selrorel.common.ui.components.text.TextChapters
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.extensions.htmlToAnnotatedString

/**
 * Base for the test tags: the intro text uses this value plus "-text" run through
 * handleUniqueTestId, and TextChapters receives the bare value.
 */
private const val SCREEN_TEST_ID = "LegalNoticeScreen"

@Composable
fun LegalNoticeScreen(
        navigateBack: () -> Unit,
        viewModel: LegalNoticeViewModel = hiltViewModel(),
) {

    // Keying on Unit runs the tracking call once each time the screen enters composition, not on
    // every recomposition; leaving and re-entering composition tracks again.
    LaunchedEffect(Unit) { viewModel.trackScreenView() }

    LegalNoticeScreenUi(
            topBarBackButtonAction = navigateBack,
    )
}

@Composable
fun LegalNoticeScreenUi(
        topBarBackButtonAction: () -> Unit,
        modifier: Modifier = Modifier,
) {
    // Entry n here belongs with entry n of descriptions, so a chapter must be added to or removed
    // from both lists at the same position.
    val chapters = listOf(
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextChapter1),
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextChapter2),
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextChapter3),
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextChapter4),
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextChapter5),
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextChapter6),
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextChapter7),
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextChapter8),
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextChapter9),
    )

    val descriptions = listOf(
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextDescriptionChapter1),
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextDescriptionChapter2),
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextDescriptionChapter3),
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextDescriptionChapter4),
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextDescriptionChapter5),
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextDescriptionChapter6),
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextDescriptionChapter7),
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextDescriptionChapter8),
        stringResource(R.string.LegalNoticeViewModel_LegalNoticeTextDescriptionChapter9),
    )

    // The title comes from a string resource, and the back button calls the caller's action;
    // everything in the trailing lambda is the screen body.
    TopBarView(
        title = stringResource(R.string.LegalNoticeViewModel_LegalNoticeTitle),
        backButtonAction = topBarBackButtonAction,
    ) {
        // The caller's modifier applies to this outer Box, not to the scrolling column, so outside
        // size or padding changes affect the whole background area.
        Box(
            modifier =
                modifier
                    .fillMaxSize()
                    .background(MeineBigTheme.colors.backgroundFlat_background)
        ) {
            ScrollIndicator {
                // The scroll modifier lets content taller than the viewport scroll. Bottom padding
                // is zero because the Spacer at the end supplies the bottom gap, which then
                // scrolls with the content.
                Column(
                    modifier =
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .fillMaxSize()
                            .background(MeineBigTheme.colors.card.primary_background)
                            .padding(
                                start = AppDimensions.regularContentPadding,
                                top = AppDimensions.regularContentPadding,
                                end = AppDimensions.regularContentPadding,
                                bottom = 0.dp,
                            ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The resource holds HTML markup, converted here with useOpenSans set. The
                    // explicit fontSize, lineHeight, color and alignment override the matching
                    // values from titleMedium. mergeDescendants is false, so tests find this node
                    // by its own tag.
                    Text(
                            text =
                                stringResource(
                                    R.string.LegalNoticeViewModel_LegalNoticeText
                                ).htmlToAnnotatedString(
                                    useOpenSans = true,
                                ),
                            modifier =
                                Modifier
                                    .padding(
                                        AppDimensions.regularContentPadding,
                                    )
                                    .semantics(
                                        mergeDescendants =
                                            false,
                                    ) {
                                        // handleUniqueTestId wraps the combined tag, so for
                                        // example "LegalNoticeScreen-text" is passed through it
                                        // rather than used as it stands.
                                        testTag =
                                            handleUniqueTestId(
                                                SCREEN_TEST_ID +
                                                    "-text",
                                            )
                                    },
                            color = MeineBigTheme.colors.card.primary_text,
                            fontSize = 15.sp,
                            textAlign = TextAlign.Start,
                            lineHeight = 24.sp,
                            overflow = TextOverflow.Visible,
                            style =
                                bigTextRegular.titleMedium,
                    )
                    // Chapter titles and descriptions go in as parallel lists with the shared base
                    // test id, and any per-chapter tags are built from that id.
                    TextChapters(
                        textList = chapters,
                        descriptionList = descriptions,
                        testId = SCREEN_TEST_ID,
                    )
                    // A fixed 20 dp gap after the last chapter replaces the column's missing
                    // bottom padding.
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }
}

@DefaultPreviews
@Composable
private fun LegalNoticeScreenPreview() {
    // Supplies the legal notice route and the app's nav bar items so the preview shows the screen
    // in its navigation frame, with a back action that does nothing.
    NavBarPreview(
        currentRoute = NavigationProfile.LegalNotice,
        navBarItems = AvailableNavBarItems.navBarItems,
    ) {
        LegalNoticeScreenUi(
            topBarBackButtonAction = {},
            modifier = Modifier,
        )
    }
}
