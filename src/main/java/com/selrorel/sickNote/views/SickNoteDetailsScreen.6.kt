package com.selrorel.sickNote.views

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.Lifecycle
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextBold
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * Renders the diagnosis-addition heading plus one bullet per true flag; onLifecycleEvent is only
 * forwarded to the bullets and may stay null.
 */
@Composable
fun DisplayDiagnoseAdditionSection(
    sickNoteOtherAccident: Boolean,
    sickNoteSuffering: Boolean,
    modifier: Modifier = Modifier,
    onLifecycleEvent: ((event: Lifecycle.Event, inputValues: Map<String, String>) -> Unit)? = null
) {
    // Built before the flag checks, so the dialog data exists even when the suffering bullet is
    // not shown.
    val sufferingInfoDialog = DialogData(
        title = stringResource(id = R.string.SickNoteDetailsViewModel_SufferingInfoDialogTitleText),
        text = stringResource(R.string.SickNoteDetailsViewModel_SufferingInfoDialogContentText),
        primaryButtonText = stringResource(R.string.Button_InfoButton_DialogClose),
        primaryButtonFillWidth = true,
        trackingData = TrackingHelper.createScreenViewEvent(
            "native",
            "pop-up",
            "Sick Notes Details - Versorgungsleiden",
            "Krankmeldungen",
            "Krankmeldung Details"
        ),
    )
    // The heading is drawn whatever the flags are; with both false the section shows only this
    // title. The caller's modifier applies to this Text alone, not to the bullets.
    Text(
        modifier = modifier
            .semantics {
                testTag =
                    handleUniqueTestId("SickNoteDetailsScreen-SickNoteDiagnoseAdditionTitleText")
            },
        text = stringResource(id = R.string.SickNoteDetailsViewModel_DiagnoseAdditionTitleText),
        color = MeineBigTheme.colors.card.primary_content,
        fontSize = AppDimensions.regularFontSize,
        textAlign = TextAlign.Start,
        lineHeight = AppDimensions.regularLineHeight,
        overflow = TextOverflow.Visible,
        style = bigTextBold.titleMedium
    )
    // This bullet gets no dialogData or testTagButton, unlike the others in these sections.
    if (sickNoteOtherAccident) {
        TextWithBulletPoint(
            text = stringResource(id = R.string.SickNoteDetailsViewModel_OtherAccidentText),
            testTag = "SickNoteDetailsScreen-SickNoteOtherAccidentText",
            onLifecycleEvent = onLifecycleEvent
        )
    }
    // Only this bullet in the section carries the suffering info dialog, identified by its own
    // button test tag.
    if (sickNoteSuffering) {
        TextWithBulletPoint(
            text = stringResource(id = R.string.SickNoteDetailsViewModel_SufferingText),
            testTag = "SickNoteDetailsScreen-SickNoteSufferingText",
            dialogData = sufferingInfoDialog,
            infoDialogTestTag = "SickNoteDetailsScreen-Suffering-Info-Button",
            onLifecycleEvent = onLifecycleEvent
        )
    }
}

/**
 * Same layout as the diagnosis-addition section: the title always shows, and each true flag adds a
 * bullet with its own info dialog.
 */
@Composable
fun DisplayNecessaryMeasuresSection(
    sickNoteMedicalRehabilitation: Boolean,
    sickNoteGradualRehabilitation: Boolean,
    modifier: Modifier = Modifier,
    onLifecycleEvent: ((event: Lifecycle.Event, inputValues: Map<String, String>) -> Unit)? = null
) {
    // Both dialogs are created on every call, whether or not their bullets appear; they differ
    // only in strings and the tracking label.
    val medicalRehabilitationInfoDialog = DialogData(
        title = stringResource(id = R.string.SickNoteDetailsViewModel_MedicalRehabilitationInfoDialogTitleText),
        text = stringResource(R.string.SickNoteDetailsViewModel_MedicalRehabilitationInfoDialogContentText),
        primaryButtonText = stringResource(R.string.Button_InfoButton_DialogClose),
        primaryButtonFillWidth = true,
        trackingData = TrackingHelper.createScreenViewEvent(
            "native",
            "pop-up",
            "Sick Notes Details - Rehabilitation",
            "Krankmeldungen",
            "Krankmeldung Details"
        ),
    )
    val gradualRehabilitationInfoDialog = DialogData(
        title = stringResource(id = R.string.SickNoteDetailsViewModel_GradualRehabilitationInfoDialogTitleText),
        text = stringResource(R.string.SickNoteDetailsViewModel_GradualRehabilitationInfoDialogContentText),
        primaryButtonText = stringResource(R.string.Button_InfoButton_DialogClose),
        primaryButtonFillWidth = true,
        trackingData = TrackingHelper.createScreenViewEvent(
            "native",
            "pop-up",
            "Sick Notes Details - Wiedereingliederung",
            "Krankmeldungen",
            "Krankmeldung Details"
        ),
    )
    // The title renders even when neither rehabilitation flag is set.
    Text(
        modifier = modifier
            .semantics {
                testTag =
                    handleUniqueTestId("SickNoteDetailsScreen-SickNoteNecessaryMeasuresTitleText")
            },
        text = stringResource(id = R.string.SickNoteDetailsViewModel_NecessaryMeasuresTitleText),
        color = MeineBigTheme.colors.card.primary_content,
        fontSize = AppDimensions.regularFontSize,
        textAlign = TextAlign.Start,
        lineHeight = AppDimensions.regularLineHeight,
        overflow = TextOverflow.Visible,
        style = bigTextBold.titleMedium
    )
    // Each flag is checked on its own, so both bullets can appear together, medical first.
    if (sickNoteMedicalRehabilitation) {
        TextWithBulletPoint(
            text = stringResource(id = R.string.SickNoteDetailsViewModel_MedicalRehabilitationText),
            testTag = "SickNoteDetailsScreen-SickNoteMedicalRehabilitationText",
            dialogData = medicalRehabilitationInfoDialog,
            infoDialogTestTag = "SickNoteDetailsScreen-MedicalRehabilitation-Info-Button",
            onLifecycleEvent = onLifecycleEvent
        )
    }
    if (sickNoteGradualRehabilitation) {
        TextWithBulletPoint(
            text = stringResource(id = R.string.SickNoteDetailsViewModel_GradualRehabilitationText),
            testTag = "SickNoteDetailsScreen-SickNoteGradualRehabilitationText",
            dialogData = gradualRehabilitationInfoDialog,
            infoDialogTestTag = "SickNoteDetailsScreen-GradualRehabilitation-Info-Button",
            onLifecycleEvent = onLifecycleEvent
        )
    }
}
