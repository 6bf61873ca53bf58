/*
 * Builds a card for one inquiry. InquiryCard turns the item's description and date into a single
 * section and writes it into item.sectionDataList. It then wraps InquiryCardPortrait in a
 * shadowed, bordered Surface. InquiryCardPortrait reads the device configuration to place the
 * progress indicator beside or above the text column, then renders the title and the stored
 * sections. The section list is replaced on each composition of InquiryCard just before
 * InquiryCardPortrait is called, so the inner layout reads the list built there.
 */
package com.selrorel.common.ui.components.cards

import android.content.res.Configuration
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
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.R
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.previewHelpers.PreviewDefaultsRouteMocks
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.TalkBackHelper
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.extensions.toClearedUpperCamelCase
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Upper bound handed to every InquiryProgressView; statusNum is passed through unchanged and not
 * clamped in this code.
 */
private const val MAX_PROGRESS_INQUIRY = 3
/**
 * The comparison is strictly greater, so a font scale of exactly 1.3 keeps the default layout
 * while 1.5 in portrait switches to the alternative one.
 */
private const val FONT_SCALE_THRESHOLD = 1.3
/**
 * Zeigt neben Titel, Status und Datum auch den
 * Fortschritt der Anfragen an.
 */
@Composable
fun InquiryCard(
    item: InquiriesCardData,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    // An explicitly passed testTag wins; otherwise the tag is derived from the title with a
    // "-Card" suffix and reused as the parent tag for the title and sections.
    val effectiveTestTag = testTag ?: item.title?.toClearedUpperCamelCase() + "-Card"

    val cardColors = MeineBigTheme.colors.card
    val backgroundColor = cardColors.primary_background
    val borderColor = BorderStroke(1.dp, cardColors.primary_outline)

    val contentPadding = AppDimensions.regularContentPadding

    // Gives two-digit day and month and a four-digit year, separated by dots.
    val dateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    Column {
        Spacer(modifier = Modifier.height(contentPadding))

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The section title comes from description, while the card header below uses
            // data.title.
            val cardTitle = item.description
            val prefix = stringResource(R.string.InquiriesViewModel_EntryPrefix) + " "
            // When the date is null, orEmpty leaves only the prefix followed by its trailing
            // space.
            val dateText = prefix + item.date?.format(dateFormat).orEmpty()
            // The State resource is used as a format template, with the description filling its
            // placeholder.
            val status =
                String.format(
                    stringResource(id = R.string.InquiriesViewModel_State),
                    item.description,
                )
            val receivedDate = stringResource(R.string.InquiriesViewModel_Received)
            val receivedDateDescription = dateContentDescription(receivedDate, item.date)
            // Overwrites whatever sections the item held. The visible text puts status and dated
            // entry on two lines, while the screen-reader text joins status with the spoken
            // received date on one line.
            item.sectionDataList =
                listOf(
                    CardSectionData(
                        title = cardTitle,
                        text = "$status\n$dateText",
                        textContentDescription = "$status $receivedDateDescription",
                        isInquiryCard = true,
                    ),
                )
            // The caller's modifier is padded before the shadow is applied, so the shadow follows
            // the inset card; clip = false lets it spread beyond the card shape.
            Surface(
                modifier =
                    modifier
                        .padding(
                            horizontal = contentPadding,
                        ).shadow(
                            elevation = 20.dp,
                            shape = AppDimensions.cardShape,
                            clip = false,
                        ).fillMaxWidth()
                        .semantics {
                            this.testTag = handleUniqueTestId(effectiveTestTag)
                        },
                shape = AppDimensions.cardShape,
                color = backgroundColor,
                border = borderColor,
            ) {
                InquiryCardPortrait(data = item, testTagValue = effectiveTestTag)
            }
        }
    }
}

// Screenreader-Text: Tag, Monat und Jahr des Datums hinter dem Text
private fun dateContentDescription(
    text: String,
    date: LocalDateTime?,
): String =
    if (date == null) {
        // With no date, only the label is read out.
        text
    } else {
        // Day and month go through the TalkBack converter, and the year is appended as plain
        // digits, each part separated by a space.
        text + " " + TalkBackHelper.dateContentDescriptionConverter(date.dayOfMonth) + " " +
            TalkBackHelper.dateContentDescriptionConverter(date.monthValue) + " " +
            date.year.toString()
    }

@Composable
private fun InquiryCardPortrait(
    data: InquiriesCardData,
    testTagValue: String,
) {
    val configuration = LocalConfiguration.current
    val isLandscape =
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val densityFontScale = configuration.fontScale
    // Font scale is read from the same configuration as orientation, so a change to either
    // recomposes the layout choice.
    val isLargeFontScale = densityFontScale > FONT_SCALE_THRESHOLD

    // Hochformat und großer Schriftfaktor führen zur Nutzung der alternativen Unterteilung
    val useAlternativeLayout = !isLandscape && isLargeFontScale

    // The side of the column next to the progress view gets no padding: start in the default
    // layout, top in the alternative one.
    val dynamicCardPadding =
        if (!useAlternativeLayout) {
            // Fortschrittsanzeige steht links neben der Spalte
            Modifier.padding(
                start = 0.dp,
                top = AppDimensions.regularContentPadding,
                end = AppDimensions.regularContentPadding,
            )
        } else {
            // Fortschrittsanzeige steht oben in der Spalte
            Modifier.padding(
                start = AppDimensions.regularContentPadding,
                top = 0.dp,
                end = AppDimensions.regularContentPadding,
            )
        }

    Row(
        modifier =
            Modifier
                .border(width = 3.dp, color = Color.Transparent, shape = AppDimensions.cardShape)
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Progress view on the left unless the alternative layout is used
        if (!useAlternativeLayout) {
            // Exactly one of the two InquiryProgressView calls is composed, chosen by
            // useAlternativeLayout.
            InquiryProgressView(
                progress = data.statusNum,
                maxProgress = MAX_PROGRESS_INQUIRY,
            )
        }

        // Title and card sections
        Column(
            modifier = dynamicCardPadding,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (useAlternativeLayout) {
                InquiryProgressView(
                    progress = data.statusNum,
                    maxProgress = MAX_PROGRESS_INQUIRY,
                )
            }
            // Both the visible header and its content description come from data.title.
            CardTitle(
                text = data.title,
                testTagValue = testTagValue,
                false,
                Modifier,
                Modifier,
                contentDescription = data.title,
            )
            // For the section built in InquiryCard, the 8 dp gap appears only when
            // item.description is non-null and onToggle is unset.
            if (data.sectionDataList.firstOrNull()?.onToggle == null &&
                data.sectionDataList.firstOrNull()?.title != null
            ) {
                Spacer(modifier = Modifier.height(8.dp))
            }
            // An empty section list skips CardSections entirely.
            data.sectionDataList.takeIf { it.isNotEmpty() }?.let { dataList ->
                CardSections(
                    sectionDataList = dataList,
                    parentTestTag = testTagValue,
                )
            }
        }
    }
}

@Composable
@DefaultPreviews
private fun InquiryCardPreview() {
    // The preview renders the dashboard route mock inside NavBarPreview with an empty content
    // block, not an InquiryCard directly.
    NavBarPreview(PreviewDefaultsRouteMocks.routeDashboard, navBarItems = PreviewDefaultsRouteMocks.navBarItems) {}
}
