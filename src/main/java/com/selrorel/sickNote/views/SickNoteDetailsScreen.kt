package com.selrorel.sickNote.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrorel.common.networking.model.sickNote.SickNote
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.VerticalSpacer
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel
import com.selrorel.common.ui.util.ViewModelLifecycle
import com.selrorel.sickNote.viewModels.SickNoteDetailsViewModel
import com.selrorel.sickNote.viewModels.SickNoteDetailsViewState

private const val SCREEN_TEST_ID = "SickNoteDetailsScreen"

@Composable
fun SickNoteDetailsScreen(
    sickNote: SickNote,
    viewModel: SickNoteDetailsViewModel = hiltViewModel(),
    customDialogViewModel: CustomDialogViewModel = hiltViewModel()
) {
    // Read during composition so the PDF lambda can pass a Context to the view model when it runs
    // later.
    val context = LocalContext.current
    // Dismissing the failure dialog replaces uiState with a copy whose showPdfCreationFailedDialog
    // is false, which removes the dialog on the next composition.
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
    ViewModelLifecycle(LocalLifecycleOwner.current, lifecycleObserver)
    // Only the first diagnosis is shown. It is null when the list is empty, and then the
    // diagnosis section is left out.
    val selectedDiagnosis = sickNote.diagnosis.firstOrNull()

    val pdfCreationFailedDialogData = DialogData(
        title = stringResource(R.string.SickNoteDetailsViewModel_PdfCreationErrorDialogTitle),
        text = stringResource(R.string.SickNoteDetailsViewModel_PdfCreationErrorDialogText),
        primaryButtonText = stringResource(R.string.BigtionaerMeasuresViewModel_DownloadErrorDialogButton),
        primaryButtonAction = { doHidePdfCreationFailedDialog() }
    )

    // The dialog stays shown until its button clears the flag.
    if (uiState.showPdfCreationFailedDialog) {
        CustomDialog(
            data = pdfCreationFailedDialogData,
            onLifecycleEvent = onLifecycleEvent
        )
    }

    TopBarView(
        title = stringResource(R.string.SickNoteDetailsViewModel_ToolbarTitle),
        modifier = modifier,
        backButtonAction = topBarBackButtonAction
    ) {
        LazyColumn(Modifier
            .background(color = Color.White)
            .padding(vertical = 20.dp)) {
                item {
                    selectedDiagnosis?.let {
                        DisplayDiagnoseSection(it, sickNote, onLifecycleEvent)
                    }
                }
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
