/*
 * Draws a tappable sick-note summary card and its preview. SickNoteCard builds the clickable outer
 * surface, which runs item.action on tap, and hands the same SickNoteCardData to
 * SickNoteCardPortrait for the inner layout. The portrait picks its icon and icon description from
 * isESickNote. It then shows the start and end date strings with labels, a right-arrow icon, a
 * divider, and a reason heading with its value. For the date texts, the screen reader hears a
 * phrase built by dateContentDescription from the LocalDate fields, not the shown strings. No
 * state is held; every value comes from the data object and the theme on each composition.
 */
package com.selrorel.common.ui.components.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.previewHelpers.PreviewDefaultsRouteMocks
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextBold
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.util.TalkBackHelper
import com.selrorel.common.ui.util.handleUniqueTestId

import java.time.LocalDate

/**
 * Fallback prefix for the outer clickable tag when the caller gives none, and the fixed prefix for
 * every tag inside the portrait.
 */
private const val SCREEN_TEST_ID = "SickNoteCard"

/**
 * The caller's modifier is applied to the Surface, not to the outer Column. Padding, shadow and
 * fill-width are chained after it, so anything the caller passes runs first in that chain.
 */
@Composable
fun SickNoteCard(item: SickNoteCardData, modifier: Modifier = Modifier, testTag: String? = null) {
    // Only the Surface's clickable tag uses this value. Tags set inside SickNoteCardPortrait
    // always build on SCREEN_TEST_ID, whatever testTag is passed. For example, with testTag "Home"
    // the surface gets "Home-clickable" before handleUniqueTestId, but the icon still gets
    // "SickNoteCard-SickNoteIcon".
    val screenTestTag = testTag ?: SCREEN_TEST_ID
    // Fill colour and 1 dp outline both come from the theme's card palette, so the card follows
    // the theme.
    val containerColor = MeineBigTheme.colors.card.primary_background
    val border = BorderStroke(width = 1.dp, color = MeineBigTheme.colors.card.primary_outline)
    // The Column puts a fixed-height gap above the card. Several cards stacked in a list are
    // therefore spaced apart without the caller adding spacing.
    Column {
        Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
            // The Surface overload that takes onClick makes the whole card area one click target
            // that calls item.action. The shadow comes after the horizontal padding in the chain,
            // so it is drawn around the inset card. Because clip is false, the 20 dp shadow can
            // spill into that margin instead of being cut off at the card edge.
            Surface(
                onClick = item.action,
                modifier = modifier
                    .padding(horizontal = AppDimensions.regularContentPadding)
                    .shadow(
                        elevation = 20.dp,
                        shape = AppDimensions.cardShape,
                        clip = false,
                    )
                    .fillMaxWidth()
                    .semantics { this.testTag = "$screenTestTag-clickable".handleUniqueTestId() },
                shape = AppDimensions.cardShape,
                color = containerColor,
                border = border,
            ) {
                // All visible content comes from the portrait layout, so changes to what the card
                // shows belong there, not in SickNoteCard.
                SickNoteCardPortrait(data = item)
            }
        }
    }
}

/**
 * The day and month go through the converter one at a time. For example, day 5 and month 3 each
 * become their own spoken part, and the year is added as a plain number. A null date gives an
 * empty description.
 */
private fun dateContentDescription(date: LocalDate?) =
    if (date == null) "" else
    "${TalkBackHelper.dateContentDescriptionConverter(date.dayOfMonth)} ${TalkBackHelper.dateContentDescriptionConverter(date.monthValue)} ${date.year}"

/**
 * Lays out the icon row first, then the dates, reason and dividers in nested columns. Every text
 * and icon gets a semantics test tag passed through handleUniqueTestId.
 */
@Composable
private fun SickNoteCardPortrait(data: SickNoteCardData) {
    // The destructured pair keeps icon and description in step. A true isESickNote gives the
    // e-sick-note drawable and its description; false gives the plain drawable and the other
    // description. The two can never be mixed.
    val (sickNoteIcon, sickNoteIconDescription) =
        if (data.isESickNote) painterResource(R.drawable.big_sicknote_e) to
            stringResource(R.string.SickNoteViewModel_SickNoteCardEAUIconContentDescription)
        else painterResource(R.drawable.big_sicknote) to
            stringResource(R.string.SickNoteViewModel_SickNoteCardAUIconContentDescription)

    // Padding is applied on start, top and end only. With no bottom inset, the content ends at the
    // last divider.
    val padding = AppDimensions.regularContentPadding
    Column(
        modifier = Modifier.padding(start = padding, top = padding, end = padding),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // contentDescription is null on the Icon itself, but the semantics block sets it from
            // sickNoteIconDescription. The screen reader still announces the icon, and the text is
            // set in the same place as the test tag.
            Icon(
                painter = sickNoteIcon,
                contentDescription = null,
                modifier =
                    Modifier.height(40.dp).width(40.dp).semantics {
                        testTag = "$SCREEN_TEST_ID-SickNoteIcon".handleUniqueTestId()
                        contentDescription = sickNoteIconDescription
                    },
                tint = MeineBigTheme.colors.card.primary_content,
            )
        }
        // SpaceBetween has a single child Column here, so that Column sits at the start of the
        // row.
        Row(
            modifier =
                Modifier.border(
                        width = 3.dp,
                        color = Color.Transparent,
                        shape = AppDimensions.cardShape,
                    )
                    .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                Box(contentAlignment = Alignment.TopStart) {
                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // Fixed 8 dp gap between the icon and the start-date line.
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The display text is data.startDate as given. The spoken text comes
                            // from startDateContentDescription, a LocalDate, so the two are
                            // separate fields. If that date is null, the description set is an
                            // empty string.
                            Text(
                                text = data.startDate,
                                modifier =
                                    Modifier.semantics {
                                        testTag = "$SCREEN_TEST_ID-StartDateText".handleUniqueTestId()
                                        contentDescription =
                                            dateContentDescription(data.startDateContentDescription)
                                    },
                                color = MeineBigTheme.colors.card.primary_content,
                                fontSize = AppDimensions.regularFontSize,
                                lineHeight = AppDimensions.regularLineHeight,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Visible,
                                style = bigTextBold.titleMedium,
                            )
                            // Start padding keeps the label apart from the bold date. The label is
                            // static text from resources and carries no extra content description.
                            Text(
                                text = stringResource(R.string.SickNoteViewModel_DiagnosisDateText),

                                modifier =
                                    Modifier.padding(start = AppDimensions.regularContentPadding)
                                    .semantics {
                                        testTag = "$SCREEN_TEST_ID-StartDiagnosisText".handleUniqueTestId()
                                    },
                                color = MeineBigTheme.colors.card.primary_text,
                                fontSize = AppDimensions.regularFontSize,
                                lineHeight = AppDimensions.regularLineHeight,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Visible,
                                style = bigTextRegular.titleMedium,
                            )
                        }
                        // A top padding of half the regular content padding keeps the two date
                        // lines close together. It is smaller than the full padding used before
                        // the divider and the reason heading.
                        Row(
                            modifier =
                                Modifier.padding(top = AppDimensions.regularContentPadding / 2)
                                    .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Same pattern as the start date: the shown text comes from endDate,
                            // and the spoken text comes from endDateContentDescription through
                            // dateContentDescription.
                            Text(
                                text = data.endDate,
                                modifier =
                                    Modifier.semantics {
                                        testTag = "$SCREEN_TEST_ID-EndDateText".handleUniqueTestId()
                                        contentDescription =
                                            dateContentDescription(data.endDateContentDescription)
                                    },
                                color = MeineBigTheme.colors.card.primary_content,
                                fontSize = AppDimensions.regularFontSize,
                                lineHeight = AppDimensions.regularLineHeight,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Visible,
                                style = bigTextBold.titleMedium,
                            )
                            // This label is sized with a fixed 15.sp, not
                            // AppDimensions.regularFontSize. It keeps the theme line height, so
                            // its size does not follow that dimension.
                            Text(
                                text = stringResource(R.string.SickNoteViewModel_SickNoteEndDateText),

                                modifier =
                                    Modifier.padding(start = AppDimensions.regularContentPadding)
                                    .semantics {
                                        testTag = "$SCREEN_TEST_ID-EndSickNoteText".handleUniqueTestId()
                                    },
                                color = MeineBigTheme.colors.card.primary_text,
                                fontSize = 15.sp,
                                lineHeight = AppDimensions.regularLineHeight,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Visible,
                                style = bigTextRegular.titleMedium,
                            )
                            // The weighted Spacer takes all width left in the row. This pushes the
                            // arrow icon to the far end of the end-date line, whatever the length
                            // of the texts.
                            Spacer(modifier = Modifier.weight(1f))

                            // The arrow has a null description and its semantics set only a test
                            // tag, so no content description is given for it.
                            Icon(
                                painter = painterResource(R.drawable.big_icons_winkel_rechts),
                                contentDescription = null,
                                modifier =
                                    Modifier.semantics {
                                        testTag = "$SCREEN_TEST_ID-IconArrowRight".handleUniqueTestId()
                                    },
                                tint = MeineBigTheme.colors.card.primary_content,
                            )
                        }
                        // End padding of twice the regular padding makes this inner divider stop
                        // short of the right edge. The bottom divider has no end padding and spans
                        // the full column width.
                        HorizontalDivider(
                            modifier =
                                Modifier.padding(
                                    top = AppDimensions.regularContentPadding,
                                    end = AppDimensions.regularContentPadding * 2,
                                ),
                            thickness = 1.dp,
                            color = MeineBigTheme.colors.card.primary_divider,
                        )
                        // Static heading from resources. The reason value below it is set in bold,
                        // which marks the value apart from its label.
                        Text(
                            text = stringResource(R.string.SickNoteViewModel_DiagnosisReasonText),
                            modifier =
                                Modifier.padding(top = AppDimensions.regularContentPadding)
                                    .semantics {
                                        testTag =
                                            "$SCREEN_TEST_ID-DiagnosisReasonTitleText".handleUniqueTestId()
                                    },
                            color = MeineBigTheme.colors.card.primary_text,
                            fontSize = AppDimensions.regularFontSize,
                            lineHeight = AppDimensions.regularLineHeight,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Visible,
                            style = bigTextRegular.titleMedium,
                        )

                        // data.reason is shown as given, with visible overflow. A long reason
                        // wraps onto more lines, and the card grows taller to fit it.
                        Text(
                            text = data.reason,
                            modifier =
                                Modifier.padding(top = AppDimensions.regularContentPadding / 2)
                                    .semantics {
                                        testTag = "$SCREEN_TEST_ID-DiagnosisReasonText".handleUniqueTestId()
                                    },
                            color = MeineBigTheme.colors.card.primary_text,
                            fontSize = AppDimensions.regularFontSize,
                            lineHeight = AppDimensions.regularLineHeight,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Visible,
                            style = bigTextBold.titleMedium,
                        )
                    }
                }
                // This divider sits outside the Box, in the outer centred column, with only top
                // padding. It is the last element of the card content.
                HorizontalDivider(
                    modifier = Modifier.padding(top = AppDimensions.regularContentPadding),
                    thickness = 1.dp,
                    color = MeineBigTheme.colors.card.primary_divider,
                )
            }
        }
    }
}

@DefaultPreviews
@Composable
private fun SickNoteCardPreview() {
    // Wraps the card in a navigation-bar scaffold with mock route data. The preview shows it as it
    // would look on the dashboard, using SickNoteCardData.getPreviewData() for its contents.
    NavBarPreview(
        currentRoute = PreviewDefaultsRouteMocks.routeDashboard,
        navBarItems = PreviewDefaultsRouteMocks.navBarItems,
        content = { SickNoteCard(item = SickNoteCardData.getPreviewData()) },
    )
}
