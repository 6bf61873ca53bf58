/*
 * Renders the detail screen for a single sick note in Jetpack Compose. SickNoteDetailsScreen gets
 * its view models from Hilt and binds their state and actions to the stateless
 * SickNoteDetailsScreenUi. That function lays out a top bar over a lazy list with three items: a
 * section for the first diagnosis, a divider, and a pair of PDF buttons that call createAndShowPdf
 * with true or false. A failure dialog appears while uiState.showPdfCreationFailedDialog is set,
 * and its button clears the flag through a callback. The section composables hand each line to
 * TextWithBulletPoint, which adds an info button when it gets both dialog data and a test tag, and
 * pass onLifecycleEvent down to every dialog and info button.
 */
package com.selrorel.sickNote.views

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrorel.common.coredomain.model.model.inbox.Diagnosis
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationProfile
import com.selrorel.common.networking.model.sickNote.SickNote
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.VerticalSpacer
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.buttons.BlueInfoButton
import com.selrorel.common.ui.components.buttons.ButtonSecondary
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextBold
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.util.TalkBackHelper
import com.selrorel.common.ui.util.ViewModelLifecycle
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.resourceEntryName
import com.selrorel.sickNote.viewModels.SickNoteDetailsViewModel
import com.selrorel.sickNote.viewModels.SickNoteDetailsViewState
import java.time.LocalDate
import java.time.format.DateTimeFormatter

private const val SCREEN_TEST_ID = "SickNoteDetailsScreen"

/**
 * Connects the Hilt view models to SickNoteDetailsScreenUi. The createAndShowPdf lambda captures
 * sickNote and context and passes the button's Boolean as its third argument. The hide callback
 * assigns a copy of uiState with showPdfCreationFailedDialog set to false, and the UI shows the
 * dialog only while that flag is true. Lifecycle events from dialogs go to customDialogViewModel,
 * while the screen's lifecycle observer comes from the sick note view model.
 */
@Composable
fun SickNoteDetailsScreen(
    sickNote: SickNote,
    viewModel: SickNoteDetailsViewModel = hiltViewModel(),
    customDialogViewModel: CustomDialogViewModel = hiltViewModel()
) {
    // The context is read during composition because CompositionLocal values can only be read
    // there. The click lambda that uses it later runs outside composition.
    val context = LocalContext.current
    SickNoteDetailsScreenUi(
        uiState = viewModel.uiState,
        lifecycleObserver = viewModel.lifecycleObserver,
        topBarBackButtonAction = { viewModel.topBarBackButtonAction() },
        sickNote = sickNote,
        createAndShowPdf = { viewModel.createAndShowPdf(sickNote, context, it) },
        doHidePdfCreationFailedDialog = { viewModel.uiState = viewModel.uiState.copy(showPdfCreationFailedDialog = false) },
        onLifecycleEvent = customDialogViewModel::handleLifecycleEvent
    )
}

/**
 * Everything this function needs comes in through its parameters. That lets the preview at the end
 * of the file call it with a default view state and no-op lambdas. onLifecycleEvent may be null,
 * and it is passed unchanged to every dialog and info button below.
 */
@Composable
fun SickNoteDetailsScreenUi(
    uiState: SickNoteDetailsViewState,
    lifecycleObserver: LifecycleEventObserver,
    topBarBackButtonAction: () -> Unit,
    sickNote: SickNote,
    createAndShowPdf: (Boolean) -> Unit,
    doHidePdfCreationFailedDialog: () -> Unit,
    modifier: Modifier = Modifier,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null
) {
    // Hands the current lifecycle owner and the view model's observer to ViewModelLifecycle before
    // any UI is emitted.
    ViewModelLifecycle(LocalLifecycleOwner.current, lifecycleObserver)
    // Only the first diagnosis is shown. It is null when the list is empty, and then the
    // diagnosis section is left out.
    val selectedDiagnosis = sickNote.diagnosis.firstOrNull()

    // The dialog data is built on every composition, even while the dialog is hidden, because
    // stringResource can only be called from composable code. The only action here is the hide
    // callback. The button label reuses a string resource whose key names a download error dialog.
    val pdfCreationFailedDialogData = DialogData(
        title = stringResource(R.string.SickNoteDetailsViewModel_PdfCreationErrorDialogTitle),
        text = stringResource(R.string.SickNoteDetailsViewModel_PdfCreationErrorDialogText),
        primaryButtonText = stringResource(R.string.BigtionaerMeasuresViewModel_DownloadErrorDialogButton),
        primaryButtonAction = { doHidePdfCreationFailedDialog() }
    )

    // The dialog is composed only while the flag is true. Clearing the flag through
    // doHidePdfCreationFailedDialog takes it out of the composition.
    if (uiState.showPdfCreationFailedDialog) {
        CustomDialog(
            data = pdfCreationFailedDialogData,
            onLifecycleEvent = onLifecycleEvent
        )
    }

    // The screen title comes from a string resource. The back action is forwarded unchanged to the
    // top bar.
    TopBarView(
        title = stringResource(R.string.SickNoteDetailsViewModel_ToolbarTitle),
        modifier = modifier,
        backButtonAction = topBarBackButtonAction
    ) {
        // The list always has three items in a fixed order: diagnosis, separator, buttons. It has
        // a white background and 20 dp of vertical padding.
        LazyColumn(Modifier
            .background(color = Color.White)
            .padding(vertical = 20.dp)) {
                item {
                    // With no diagnosis this item is still present but emits nothing, so the
                    // screen begins with the 60 dp of spacing around the divider.
                    selectedDiagnosis?.let {
                        DisplayDiagnoseSection(it, sickNote, onLifecycleEvent)
                    }
                }
                // Two 30 dp spacers put 60 dp of space around the divider in total.
                item {
                    VerticalSpacer(height = 30.dp)
                    Divider()
                    VerticalSpacer(height = 30.dp)
                }
                // The PDF is created on the device from the note, so the buttons are always shown.
                item {
                    DisplayPDFCreationButtons(createAndShowPdf)
                }
            }
    }
}

// Header icon: picks a painter and content description by notification type
// and applies a test tag and description to the icon.
@Composable
fun DisplaySickNoteHeaderIcon(sickNoteNotificationType: String, modifier: Modifier = Modifier) {
    // Picks the icon by an exact, case-sensitive match on "eAU". Any other value, including an
    // empty string or a different case, gets the plain sick note icon and its description.
    val (painter, iconDescription) =
        if (sickNoteNotificationType == "eAU") {
            Pair(
                painterResource(R.drawable.big_sicknote_e),
                stringResource(id =R.string.SickNoteViewModel_SickNoteCardEAUIconContentDescription)
            )
        }else {
            Pair(
                painterResource(R.drawable.big_sicknote),
                stringResource(id =R.string.SickNoteViewModel_SickNoteCardAUIconContentDescription)
            )

        }

    // The Icon's own contentDescription is null. The description is set in the semantics block
    // instead, next to the test tag, so both sit on the same node. The icon is 40 by 40 dp and
    // tinted with the card content colour.
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = modifier
            .height(40.dp)
            .width(40.dp)
            .semantics {
                testTag = "SickNoteDetailsScreen-SickNoteIcon".handleUniqueTestId()
                contentDescription = iconDescription
            },
        tint = MeineBigTheme.colors.card.primary_content
    )
}

/**
 * Shows up to three date rows: the diagnosis date, then the start and end of the sick leave. Each
 * row puts the date in bold before a regular label. A row is emitted only when its date is
 * non-null, and each date gets a spoken form from dateContentDescription.
 */
@Composable
private fun DisplayDatesSection(note: SickNote) {
    // With this pattern, 29 December 2023 is shown as "29.12.2023". The formatter is created again
    // on each composition.
    val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // This Row is always emitted, even when the diagnosis date is null and it stays empty. The
        // start and end rows below are emitted only when their own dates exist.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Diagnosedatum (wenn vorhanden)
            if (note.diagnosisDate != null) {
                // The null check just above guards the !! on this read of diagnosisDate.
                Text(
                    text = note.diagnosisDate!!.format(formatter) ?: "",
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        // The visible text is the dotted date, but the content description is the
                        // spoken form built by dateContentDescription from the same date.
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
                // The label follows the date on the same line, indented by regularContentPadding.
                // It gets a test tag but no content description of its own.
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
            // Half of regularContentPadding is used as top spacing between the date rows.
            Row(
                modifier = Modifier
                    .padding(top = AppDimensions.regularContentPadding / 2)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The sickNoteStart check above guards the !!. The content description is the
                // spoken form of the same date.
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
            // The end-date row uses the same layout and spacing as the start-date row.
            Row(
                modifier = Modifier
                    .padding(top = AppDimensions.regularContentPadding / 2)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The sickNoteEnd check above guards the !!. The same formatter produces
                // dd.MM.yyyy here.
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

/**
 * Shows the diagnosis the caller passes in, which the screen takes as the first in the list,
 * followed by flags from the note. The certificate-type bullet is always shown. The accident and
 * transit-doctor bullets appear only when their Booleans are true, and only the transit-doctor
 * bullet gets an info dialog.
 */
@Composable
fun DisplayDiagnoseSection(
    firstDiagnosis: Diagnosis,
    sickNote: SickNote,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null
) {
    // All strings are resolved at the top because stringResource needs composable scope.
    // DialogData then receives plain strings.
    val infoDialogTitle =
        stringResource(R.string.SickNoteDetailsViewModel_TransitDoctorAssignedInfoDialogTitleText)

    val infoDialogContent =
        stringResource(R.string.SickNoteDetailsViewModel_TransitDoctorAssignedInfoDialogContentText)

    // This string goes into the dialog as textDescription, separate from the visible dialog text.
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

    // The dialog data is built on every composition, even when transitDoctorAssigned is false and
    // no bullet uses it. No primary button action is given here.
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
    // Joins the prefix, the code and, only when extras is neither null nor empty, a space and the
    // extras. For example, prefix "P", code "A1" and extras "B" give "P A1 B", while null or empty
    // extras give "P A1" with no trailing space.
    val titleText =
        "$diagnoseTitleConcatenator ${firstDiagnosis.diagnosisCode}${if (firstDiagnosis.diagnosisExtras.isNullOrEmpty()) "" else " ${firstDiagnosis.diagnosisExtras}"}"
    Column {
        // The title line is bold in the card content colour.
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
        // A null diagnosis text becomes an empty string, but the Text and its top padding are
        // still laid out.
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

        // The certificate type is shown exactly as stored. It has no dialog data, so no info
        // button appears.
        TextWithBulletPoint(
            text = sickNote.typeOfCertificate,
            testTag = "SickNoteDetailsScreen-SickNoteTypeOfCertificateText",
            onLifecycleEvent = onLifecycleEvent,
        )
        // The accident bullet appears only when the flag is true, and it has no info dialog.
        if (sickNote.workOrOtherAccident) {
            TextWithBulletPoint(
                text = stringResource(R.string.SickNoteDetailsViewModel_WorkOrOtherAccidentText),
                testTag = "SickNoteDetailsScreen-SickNoteWorkOrOtherAccidentText",
                onLifecycleEvent = onLifecycleEvent,
            )
        }
        // This is the only bullet in this section that passes both dialogData and
        // infoDialogTestTag, which TextWithBulletPoint needs before it shows the info button.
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

/**
 * Shows the addition title and then up to two bullets. The title is drawn even when both flags are
 * false. Only the suffering bullet carries an info dialog, and that dialog's button fills the
 * width.
 */
@Composable
fun DisplayDiagnoseAdditionSection(
    sickNoteOtherAccident: Boolean,
    sickNoteSuffering: Boolean,
    modifier: Modifier = Modifier,
    onLifecycleEvent: ((event: Lifecycle.Event, inputValues: Map<String, String>) -> Unit)? = null
) {
    // The dialog data and its tracking event are built on every composition, whether or not the
    // suffering bullet is shown.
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
    // The caller's modifier applies only to this title, not to the bullets below it.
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
    // The other-accident bullet has no dialog data, so it shows no info button.
    if (sickNoteOtherAccident) {
        TextWithBulletPoint(
            text = stringResource(id = R.string.SickNoteDetailsViewModel_OtherAccidentText),
            testTag = "SickNoteDetailsScreen-SickNoteOtherAccidentText",
            onLifecycleEvent = onLifecycleEvent
        )
    }
    // Both dialogData and infoDialogTestTag are passed, so TextWithBulletPoint adds a
    // BlueInfoButton after the text.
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
 * Shows the necessary-measures title and up to two bullets. Each bullet has its own info dialog
 * with a full-width button and its own tracking event. The title is drawn regardless of the flags.
 */
@Composable
fun DisplayNecessaryMeasuresSection(
    sickNoteMedicalRehabilitation: Boolean,
    sickNoteGradualRehabilitation: Boolean,
    modifier: Modifier = Modifier,
    onLifecycleEvent: ((event: Lifecycle.Event, inputValues: Map<String, String>) -> Unit)? = null
) {
    // Both dialogs are built up front on each composition, even when only one bullet or none will
    // use them.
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
    // The caller's modifier applies only to this title.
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
    // Medical rehabilitation bullet, with its own info button test tag.
    if (sickNoteMedicalRehabilitation) {
        TextWithBulletPoint(
            text = stringResource(id = R.string.SickNoteDetailsViewModel_MedicalRehabilitationText),
            testTag = "SickNoteDetailsScreen-SickNoteMedicalRehabilitationText",
            dialogData = medicalRehabilitationInfoDialog,
            infoDialogTestTag = "SickNoteDetailsScreen-MedicalRehabilitation-Info-Button",
            onLifecycleEvent = onLifecycleEvent
        )
    }
    // Gradual rehabilitation bullet, with its own dialog and test tag.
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

/**
 * Shows the sickness-benefit title and up to two bullets. The sickness-money bullet has a separate
 * textDescription but no info button. The final-certificate bullet has an info dialog. Unlike the
 * dialogs in the other sections, this one does not set primaryButtonFillWidth.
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
    // The title, content and close label are resolved above and passed in as plain strings.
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
    // The caller's modifier goes only to this title.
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
    // textDescription is passed on to TextWithBulletPoint, which sets it as the content
    // description of the bullet text.
    if (sickNoteSicknessMoney) {
        TextWithBulletPoint(
            text = stringResource(R.string.SickNoteDetailsViewModel_SicknessMoneyText),
            testTag = "SickNoteDetailsScreen-SickNoteSicknessMoneyText",
            textDescription = stringResource(R.string.SickNoteDetailsViewModel_SicknessMoneyTextDescription),
            onLifecycleEvent = onLifecycleEvent,
        )
    }
    // The final-certificate bullet gets an info button because both dialogData and
    // infoDialogTestTag are set.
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
 * Shows an "issued by" title above the doctor's name, which is assembled from three optional
 * parts. Each non-empty title or first name adds itself plus a trailing space. For example, "Dr",
 * "John" and null give "Dr John " with a trailing space, "Dr", null and "Doe" give "Dr Doe", and
 * all-null input gives an empty line under the title.
 */
@Composable
fun DisplayIssuedBySection(sickNoteDoctorTitle: String?, sickNoteDoctorFirstName: String?, sickNoteDoctorName: String?, modifier: Modifier = Modifier) {
    val doctorTitleText = if (sickNoteDoctorTitle.isNullOrEmpty()) "" else "$sickNoteDoctorTitle "
    val doctorFullNameFirstPart = if (sickNoteDoctorFirstName.isNullOrEmpty()) "" else "$sickNoteDoctorFirstName "
    // The last name gets no trailing space. isNullOrEmpty lets the compiler treat it as non-null
    // in the else branch.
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
        // The name line sits half of regularContentPadding below the title, in the regular style.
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

/********************* SickNoteDetailsScreen **********************************/
/********************* Composable **********************************/

@Composable
fun DisplayPDFCreationButtons(
    createAndShowPdf: (Boolean) -> Unit
) {
    // Shows two stacked buttons: the first calls createAndShowPdf(true) for a PDF with the
    // diagnosis, the second createAndShowPdf(false) for one without. In landscape the button
    // column fills the available width. In portrait it is at least as wide as the longer label
    // plus 64 dp, and because both buttons fill the column, they have equal width.
    val isLandscape =  LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val withDiagnoseText = stringResource(
        R.string.SickNoteDetailsViewModel_CreateSickNoteDetailsPDFWithDiagnoseButtonText
    )
    val withoutDiagnoseText = stringResource(
        R.string.SickNoteDetailsViewModel_CreateSickNoteDetailsPDFWithOutDiagnoseButtonText
    )
    // The text measurer is remembered across recompositions. The measurements below run again on
    // every composition, using the theme's labelLarge style.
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
        // The measured width is in pixels, so it is divided by the screen density to get dp before
        // 64 is added. For example, 300 px at density 2.5 gives 120 dp, so the minimum width is
        // 184 dp. In landscape this minimum is not applied.
        Column(
            modifier = Modifier
                .let { m ->
                    if (isLandscape)
                        m.fillMaxWidth()
                    else
                        m.widthIn(min = ((widthIn / LocalDensity.current.density)
                                + 64f).dp)
                }
            ,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // fillMaxWidth here refers to the inner column, so both buttons take its width. The
            // test identifier is the entry name of the label's string resource.
            ButtonSecondary(
                modifier = Modifier
                    .fillMaxWidth(),
                text = withDiagnoseText,
                testIdentifier = resourceEntryName(id = R.string.SickNoteDetailsViewModel_CreateSickNoteDetailsPDFWithDiagnoseButtonText),
                onClick = { createAndShowPdf(true) }
            )
            // Same layout as the first button; only the label, the test identifier and the false
            // argument differ.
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

/**
 * Lays out one bullet line: a "•" glyph, the text in the remaining width, and, only when both
 * dialogData and infoDialogTestTag are non-null, a spacer and a BlueInfoButton. Passing dialogData
 * without a test tag shows no button. textMultiLine is remembered per call site and lets the
 * bullet move to the top once the text wraps.
 */
@Composable
fun TextWithBulletPoint(
    text: String,
    testTag: String,
    textDescription: String? = null,
    dialogData: DialogData? = null,
    infoDialogTestTag: String? = null,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null,
    isCommonPrimaryButtonStyle: Boolean = false
) {
    // Tracks whether the text wraps, so the bullet can stick to the first line
    val textMultiLine = remember { mutableStateOf(false) }

    // Each line starts one and a half times regularContentPadding below the previous one, and the
    // row centres its children vertically by default.
    Row(
        modifier = Modifier
            .padding(top = AppDimensions.regularContentPadding * 1.5f)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Alignment depends on state set in onTextLayout below. The first layout of wrapped text
        // is centred, then the state write causes a recomposition and the bullet moves to the top
        // of the row.
        Text(
            text = "•",
            modifier = (if (textMultiLine.value)
                Modifier.padding(horizontal = 9.dp).align(Alignment.Top)
            else
                Modifier.padding(horizontal = 9.dp)),
            color = MeineBigTheme.colors.card.primary_content,
            style = bigTextRegular.titleMedium
        )
        // The test tag is always set. contentDescription is set only when textDescription is
        // non-null; otherwise the node carries just its text.
        var localModifier = Modifier.semantics(mergeDescendants = false) {
            this.testTag = testTag.handleUniqueTestId()
            textDescription?.let {
                contentDescription = it
            }
        }
        // weight(1f) gives the text whatever width is left after the bullet and the optional
        // button, so long text wraps instead of pushing the button out of the row.
        Text(
            modifier = localModifier.weight(1f),
            text = text,
            color = MeineBigTheme.colors.card.primary_text,
            fontSize = 15.sp,
            textAlign = TextAlign.Start,
            lineHeight = AppDimensions.regularLineHeight,
            overflow = TextOverflow.Visible,
            onTextLayout = {
                textMultiLine.value = it.lineCount > 1
            },
            style = bigTextRegular.titleMedium
        )
        // Both values must be present. The spacer sits between the text and the button.
        if (dialogData != null && infoDialogTestTag != null) {
            Spacer(Modifier.width(AppDimensions.regularContentPadding))
            BlueInfoButton(
                infoDialogData = dialogData,
                testTag = infoDialogTestTag,
                onLifecycleEvent = onLifecycleEvent,
                isCommonPrimaryButtonStyle = isCommonPrimaryButtonStyle
            )
        }
    }
}

/**
 * Builds a spoken date from three parts joined by single spaces: the converted day, the converted
 * month and the year. For 2023-12-29 that is the converter's output for 29, then for 12, then
 * "2023". The first two parts come from TalkBackHelper.dateContentDescriptionConverter.
 */
fun dateContentDescription(date: LocalDate?) : String {
    return TalkBackHelper.dateContentDescriptionConverter(date?.dayOfMonth) + " " +
            TalkBackHelper.dateContentDescriptionConverter(date?.monthValue) + " " +
            date?.year.toString()
}

/**
 * Preview that renders the stateless UI with a sample note inside a navigation-bar frame, without
 * Hilt or real view models.
 */
@DefaultPreviews
@Composable
private fun SickNoteDetailScreenPreview() {
    // The sample note is built with positional arguments; dates are ISO-8601 strings, and there is
    // a single Diagnosis in the list.
    val note = SickNote(
        "2023-12-29T00:00:00",
        "2023-12-31T00:00:00",
        true,
        "123456",
        "654321",
        "Doe",
        "Dr",
        "John",
        "Medical Certificate",
        listOf(Diagnosis("G", "F32.19", "Diagnose Text Example", null)),
        true,
        true,
        "2023-12-30T00:00:00",
        true,
        "Sickness Benefit",
        "2024-01-01T00:00:00",
        "2024-01-10T00:00:00",
        "Krankengeld",
        17,
        "benefitProvider",
        true,
        "eAU",
        true,
        "other",
        true,
        false,
        true
    )
    // The preview frame uses the LegalNotice navigation profile with the standard navigation-bar
    // items.
    NavBarPreview(
        NavigationProfile.LegalNotice,
        AvailableNavBarItems.navBarItems
    ) {
        // Uses a default SickNoteDetailsViewState, a no-op lifecycle observer and empty lambdas.
        // onLifecycleEvent keeps its null default, so dialogs in the preview get no lifecycle
        // callback.
        SickNoteDetailsScreenUi(SickNoteDetailsViewState(), { _, _ -> }, {}, note, {}, {})
    }
}
