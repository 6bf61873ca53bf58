package com.selrorel.sickNote.views

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.ButtonSecondary
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.util.resourceEntryName

/********************* SickNoteDetailsScreen **********************************/
/********************* Composable **********************************/

@Composable
fun DisplayPDFCreationButtons(
    createAndShowPdf: (Boolean) -> Unit
) {
    val isLandscape =  LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val withDiagnoseText = stringResource(
        R.string.SickNoteDetailsViewModel_CreateSickNoteDetailsPDFWithDiagnoseButtonText
    )
    val withoutDiagnoseText = stringResource(
        R.string.SickNoteDetailsViewModel_CreateSickNoteDetailsPDFWithOutDiagnoseButtonText
    )
    // Both labels are measured in labelLarge so the wider one sets the column width.
    val textMeasurer = rememberTextMeasurer()
    val labelLarge = MaterialTheme.typography.labelLarge
    // Width in pixels of the wider of the two button labels
    val widthIn = maxOf(
        textMeasurer.measure(withDiagnoseText, labelLarge).size.width,
        textMeasurer.measure(withoutDiagnoseText, labelLarge).size.width
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppDimensions.regularContentPadding / 2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .let { m ->
                    if (isLandscape)
                        // In portrait the column is at least as wide as the longer label plus
                        // 64dp, so neither label has to wrap. The label width is measured in
                        // pixels and converted to dp by dividing by density. For example, 300px at
                        // density 2.0 gives 150dp, plus 64 makes a 214dp minimum. In landscape the
                        // column takes the full width instead.
                        m.fillMaxWidth()
                    else
                        m.widthIn(min = ((widthIn / LocalDensity.current.density)
                                + 64f).dp)
                }
            ,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both buttons fill the inner column, so they always share one width, set by the wider
            // label.
            ButtonSecondary(
                modifier = Modifier
                    .fillMaxWidth(),
                text = withDiagnoseText,
                testIdentifier = resourceEntryName(id = R.string.SickNoteDetailsViewModel_CreateSickNoteDetailsPDFWithDiagnoseButtonText),
                onClick = { createAndShowPdf(true) }
            )
            ButtonSecondary(
                modifier = Modifier
                    .fillMaxWidth(),
                text = withoutDiagnoseText,
                testIdentifier = resourceEntryName(id = R.string.SickNoteDetailsViewModel_CreateSickNoteDetailsPDFWithOutDiagnoseButtonText),
                onClick = { createAndShowPdf(false) }
            )
        }
    }
}
