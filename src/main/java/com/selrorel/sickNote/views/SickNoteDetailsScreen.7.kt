package com.selrorel.sickNote.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextBold
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * Emits the benefit case heading and up to two bullet lines as siblings with no container of its
 * own, so the caller's layout arranges them. If both flags are false, only the heading is shown.
 */
@Composable
fun DisplaySicknessBenefitCaseSection(
    sickNoteSicknessMoney: Boolean,
    sickNoteFinalCertificate: Boolean,
    modifier: Modifier = Modifier,
    onLifecycleEvent: ((event: Lifecycle.Event, customAttributes: Map<String, String>) -> Unit)? = null
) {
    val finalCertificateInfoDialogTitleText =
        stringResource(R.string.SickNoteDetailsViewModel_FinalCertificateInfoDialogTitleText)
    val finalCertificateInfoDialogContentText =
        stringResource(R.string.SickNoteDetailsViewModel_FinalCertificateInfoDialogContentText)
    val finalCertificateInfoDialogActionText =
        stringResource(R.string.Button_InfoButton_DialogClose)
    // Built on every composition but only passed to the final certificate bullet, whose info
    // button opens this dialog.
    val finalCertificateInfoDialogData = DialogData(
        title = finalCertificateInfoDialogTitleText,
        text = finalCertificateInfoDialogContentText,
        primaryButtonText = finalCertificateInfoDialogActionText,
        trackingData = TrackingHelper.createScreenViewEvent(
            "native",
            "pop-up",
            "Sick Notes Details - Endbescheinigung",
            "Krankmeldungen",
            "Krankmeldung Details"
        )
    )
    Text(
        text = stringResource(R.string.SickNoteDetailsViewModel_SicknessBenefitCaseTitleText),
        modifier = modifier.semantics {
            testTag = handleUniqueTestId("SickNoteDetailsScreen-SickNoteSicknessBenefitCaseTitleText")
        },
        color = MeineBigTheme.colors.card.primary_content,
        fontSize = AppDimensions.regularFontSize,
        lineHeight = AppDimensions.regularLineHeight,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Visible,
        style = bigTextBold.titleMedium
    )
    if (sickNoteSicknessMoney) {
        TextWithBulletPoint(
            text = stringResource(R.string.SickNoteDetailsViewModel_SicknessMoneyText),
            testTag = "SickNoteDetailsScreen-SickNoteSicknessMoneyText",
            textDescription = stringResource(R.string.SickNoteDetailsViewModel_SicknessMoneyTextDescription),
            onLifecycleEvent = onLifecycleEvent,
        )
    }
    if (sickNoteFinalCertificate) {
        TextWithBulletPoint(
            text = stringResource(R.string.SickNoteDetailsViewModel_FinalCertificateText),
            testTag = "SickNoteDetailsScreen-SickNoteFinalCertificateText",
            dialogData = finalCertificateInfoDialogData,
            infoDialogTestTag = "SickNoteDetailsScreen-FinalCertificate-Info-Button",
            onLifecycleEvent = onLifecycleEvent,
        )
    }
}
/**
 * Shows the "issued by" heading with the doctor's name parts joined beneath it in one line.
 */
@Composable
fun DisplayIssuedBySection(sickNoteDoctorTitle: String?, sickNoteDoctorFirstName: String?, sickNoteDoctorName: String?, modifier: Modifier = Modifier) {
    // A null or empty part is dropped, and a trailing space is added only after a part that is
    // present, so no doubled or leading spaces appear. Example: title "T", first name null and
    // name "N" give "T N". If all three are null or empty, the name line renders as an empty
    // string.
    val doctorTitleText = if (sickNoteDoctorTitle.isNullOrEmpty()) "" else "$sickNoteDoctorTitle "
    val doctorFullNameFirstPart = if (sickNoteDoctorFirstName.isNullOrEmpty()) "" else "$sickNoteDoctorFirstName "
    val doctorFullNameSecondPart = if (sickNoteDoctorName.isNullOrEmpty()) "" else sickNoteDoctorName
    val doctorFullNameText =
        "$doctorTitleText$doctorFullNameFirstPart$doctorFullNameSecondPart"
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = stringResource(R.string.SickNoteDetailsViewModel_IssuedByTitleText),
            modifier = Modifier.semantics {
                testTag = handleUniqueTestId("SickNoteDetailsScreen-SickNoteIssuedByTitleText")
            },
            color = MeineBigTheme.colors.card.primary_content,
            fontSize = AppDimensions.regularFontSize,
            lineHeight = AppDimensions.regularLineHeight,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Visible,
            style = bigTextBold.titleMedium
        )
        Text(
            text = doctorFullNameText,
            modifier = Modifier
                .padding(top = AppDimensions.regularContentPadding / 2f)
                .semantics {
                    testTag = handleUniqueTestId("SickNoteDetailsScreen-SickNoteDoctorFullNameText")
                },
            color = MeineBigTheme.colors.card.primary_text,
            fontSize = 15.sp,
            lineHeight = AppDimensions.regularLineHeight,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Visible,
            style = bigTextRegular.titleMedium
        )
    }
}
