package com.selrorel.sickNote.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.selrorel.common.networking.model.sickNote.SickNote
import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextBold
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.util.handleUniqueTestId
import java.time.format.DateTimeFormatter

/**
 * Shows the diagnosis, start and end dates of the note, each followed by its label. A missing date
 * shows nothing for that entry, but the diagnosis Row is laid out even when its date is null,
 * while the start and end Rows are skipped entirely.
 */
@Composable
private fun DisplayDatesSection(note: SickNote) {
    // Day and month are zero-padded and the year has four digits, joined by dots. The formatter is
    // created again on every recomposition of this composable.
    val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Diagnosedatum (wenn vorhanden)
            if (note.diagnosisDate != null) {
                // The visible text is the formatted dd.MM.yyyy string, but screen readers are
                // given the description from dateContentDescription instead. mergeDescendants =
                // false keeps the date and its label as separate accessibility nodes.
                Text(
                    text = note.diagnosisDate!!.format(formatter) ?: "",
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        // Each Text has its own tag string so it can be found on its own. Renaming
                        // a tag breaks anything that locates the element by that name.
                        testTag = handleUniqueTestId("SickNoteDetailsScreen-DiagnoseDateText"); contentDescription =
                        dateContentDescription(note.diagnosisDate)
                    },
                    color = MeineBigTheme.colors.card.primary_content,
                    style = bigTextBold.titleMedium,
                    textAlign = TextAlign.Start,
                    fontSize = AppDimensions.regularFontSize,
                    lineHeight = AppDimensions.regularLineHeight,
                    overflow = TextOverflow.Visible
                )
                // The label comes after the date, offset by the start padding. Its size is fixed
                // at 15.sp rather than AppDimensions.regularFontSize, so changing that dimension
                // leaves the labels unchanged.
                Text(
                    text = stringResource(R.string.SickNoteViewModel_DiagnosisDateText),
                    modifier = Modifier
                        .padding(start = AppDimensions.regularContentPadding)
                        .semantics(mergeDescendants = false) {
                            testTag =
                                handleUniqueTestId("SickNoteDetailsScreen-DiagnosisSickNoteText")
                        },
                    color = MeineBigTheme.colors.card.primary_text,
                    style = bigTextRegular.titleMedium,
                    textAlign = TextAlign.Start,
                    fontSize = 15.sp,
                    lineHeight = AppDimensions.regularLineHeight,
                    overflow = TextOverflow.Visible
                )
            }
        }
        // Startdatum Krankschreibung
        if (note.sickNoteStart != null) {
            // Half the content padding spaces this row from the one above. It is applied even when
            // the diagnosis row above is empty.
            Row(
                modifier = Modifier
                    .padding(top = AppDimensions.regularContentPadding / 2)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same layout and semantics as the diagnosis date, with its own tag.
                Text(
                    text = note.sickNoteStart!!.format(formatter) ?: "",
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        testTag = handleUniqueTestId("SickNoteDetailsScreen-StartDateText");
                        contentDescription = dateContentDescription(note.sickNoteStart)
                    },
                    color = MeineBigTheme.colors.card.primary_content,
                    style = bigTextBold.titleMedium,
                    textAlign = TextAlign.Start,
                    fontSize = AppDimensions.regularFontSize,
                    lineHeight = AppDimensions.regularLineHeight,
                    overflow = TextOverflow.Visible
                )
                Text(
                    text = stringResource(R.string.SickNoteDetailsViewModel_SickNoteStartDateText),
                    modifier = Modifier
                        .padding(start = AppDimensions.regularContentPadding)
                        .semantics(mergeDescendants = false) {
                            testTag =
                                handleUniqueTestId("SickNoteDetailsScreen-StartSickNoteText")
                        },
                    color = MeineBigTheme.colors.card.primary_text,
                    style = bigTextRegular.titleMedium,
                    textAlign = TextAlign.Start,
                    fontSize = 15.sp,
                    lineHeight = AppDimensions.regularLineHeight,
                    overflow = TextOverflow.Visible
                )
            }
        }
        // Enddatum Krankschreibung
        if (note.sickNoteEnd != null) {
            // Spaced like the start row, so the gap stays the same whichever rows are present.
            Row(
                modifier = Modifier
                    .padding(top = AppDimensions.regularContentPadding / 2)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = note.sickNoteEnd!!.format(formatter) ?: "",
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        testTag = handleUniqueTestId("SickNoteDetailsScreen-EndDateText");
                        contentDescription = dateContentDescription(note.sickNoteEnd)
                    },
                    color = MeineBigTheme.colors.card.primary_content,
                    style = bigTextBold.titleMedium,
                    textAlign = TextAlign.Start,
                    fontSize = AppDimensions.regularFontSize,
                    lineHeight = AppDimensions.regularLineHeight,
                    overflow = TextOverflow.Visible
                )
                Text(
                    text = stringResource(R.string.SickNoteViewModel_SickNoteEndDateText),
                    modifier = Modifier
                        .padding(start = AppDimensions.regularContentPadding)
                        .semantics(mergeDescendants = false) {
                            testTag =
                                handleUniqueTestId("SickNoteDetailsScreen-EndSickNoteText")
                        },
                    color = MeineBigTheme.colors.card.primary_text,
                    style = bigTextRegular.titleMedium,
                    textAlign = TextAlign.Start,
                    fontSize = 15.sp,
                    lineHeight = AppDimensions.regularLineHeight,
                    overflow = TextOverflow.Visible
                )
            }
        }
    }
}
