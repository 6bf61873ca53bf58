package com.selrorel.sickNote.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.selrorel.common.coredomain.model.model.inbox.Diagnosis
import com.selrorel.common.networking.model.sickNote.SickNote
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextBold
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * Renders only the diagnosis passed in, followed by the certificate type and the optional accident
 * and transit-doctor bullets. onLifecycleEvent is forwarded unchanged to every bullet and may be
 * null.
 */
@Composable
fun DisplayDiagnoseSection(
    firstDiagnosis: Diagnosis,
    sickNote: SickNote,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null
) {
    val infoDialogTitle =
        stringResource(R.string.SickNoteDetailsViewModel_TransitDoctorAssignedInfoDialogTitleText)

    val infoDialogContent =
        stringResource(R.string.SickNoteDetailsViewModel_TransitDoctorAssignedInfoDialogContentText)

    val labelContent =
        stringResource(R.string.SickNoteDetailsViewModel_TransitDoctorAssignedInfoDialogContentTextDescription)

    val buttonText = stringResource(R.string.Button_InfoButton_DialogClose)

    // The event describes the transit-doctor pop-up. It is handed to the dialog through
    // trackingData rather than sent here.
    val event = TrackingHelper.createScreenViewEvent(
        viewSource = "native",
        viewType = "pop-up",
        screenName = "Sick Notes Details - Durchgangsarzt",
        screenCat1 = "Krankmeldungen",
        screenCat2 = "Krankmeldung Details",
    )

    // This is built on every composition, but it is only used by the transit-doctor bullet below.
    val dialogData = DialogData(
        title = infoDialogTitle,
        text = infoDialogContent,
        primaryButtonText = buttonText,
        trackingData = event,
        textDescription = labelContent
    )
    // display diagnosis related info
    val diagnoseTitleConcatenator =
        stringResource(R.string.SickNoteDetailsViewModel_DiagnoseTitleText)
    // Extras are appended with a leading space only when they are non-empty, so a code without
    // extras leaves no trailing blank. For example, code "A01" with extras "G" gives "<title> A01
    // G", and with null or "" extras gives "<title> A01".
    val titleText =
        "$diagnoseTitleConcatenator ${firstDiagnosis.diagnosisCode}${if (firstDiagnosis.diagnosisExtras.isNullOrEmpty()) "" else " ${firstDiagnosis.diagnosisExtras}"}"
    Column {
        Text(
            text = titleText,
            fontSize = AppDimensions.regularFontSize,
            color = MeineBigTheme.colors.card.primary_content,
            textAlign = TextAlign.Start,
            lineHeight = AppDimensions.regularLineHeight,
            overflow = TextOverflow.Visible,
            modifier = Modifier.semantics {
                testTag = handleUniqueTestId("SickNoteDetailsScreen-SickNoteDiagnoseTitleText")
            },
            style = bigTextBold.titleMedium
        )
        // A null diagnosisText still renders an empty Text, so its top padding is kept.
        Text(
            text = firstDiagnosis.diagnosisText ?: "",
            fontSize = 15.sp,
            color = MeineBigTheme.colors.card.primary_text,
            textAlign = TextAlign.Start,
            lineHeight = AppDimensions.regularLineHeight,
            overflow = TextOverflow.Visible,
            modifier = Modifier
                .padding(top = AppDimensions.regularContentPadding / 2)
                .semantics {
                    testTag = handleUniqueTestId("SickNoteDetailsScreen-SickNoteDiagnoseText")
                },
            style = bigTextRegular.titleMedium
        )

        TextWithBulletPoint(
            text = sickNote.typeOfCertificate,
            testTag = "SickNoteDetailsScreen-SickNoteTypeOfCertificateText",
            onLifecycleEvent = onLifecycleEvent,
        )
        if (sickNote.workOrOtherAccident) {
            TextWithBulletPoint(
                text = stringResource(R.string.SickNoteDetailsViewModel_WorkOrOtherAccidentText),
                testTag = "SickNoteDetailsScreen-SickNoteWorkOrOtherAccidentText",
                onLifecycleEvent = onLifecycleEvent,
            )
        }
        // This is the only bullet that carries dialogData and an info-button test tag, so only
        // this row gets the info dialog.
        if (sickNote.transitDoctorAssigned) {
            TextWithBulletPoint(
                text = stringResource(R.string.SickNoteDetailsViewModel_TransitDoctorAssignedText),
                testTag = "SickNoteDetailsScreen-SickNoteTransitDoctorAssignedText",
                dialogData = dialogData,
                infoDialogTestTag = "SickNoteDetailsScreen-TransitDoctorAssigned-Info-Button",
                onLifecycleEvent = onLifecycleEvent,
            )
        }
    }
}
