/*
 * Shows the entry point screen: a full-screen box in the splash background colour, with at most
 * one dialog over it, picked from the view model's current state. The view model drives the
 * screen. Its state flow, collected with lifecycle awareness, decides which dialog appears, and
 * its event flow is mapped onto the four navigation callbacks the caller passes in. Each dialog
 * button calls back into the view model, which then updates the state or emits an event.
 */
package com.selrorel.navigation.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.components.dialogs.ErrorDialog
import com.selrorel.common.ui.designsystem.components.dialogs.NoInternetDialog
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.navigation.viewModels.EntryPointDialog
import com.selrorel.navigation.viewModels.EntryPointUiEvent
import com.selrorel.navigation.viewModels.EntryPointViewModel
import com.selrorel.navigation.viewModels.getSectionLockDialogData

/**
 * Prefix for the test tag of each dialog here, e.g. "EntryPointScreen-CrashSend".
 */
private const val SCREEN_TEST_ID = "EntryPointScreen"

@Composable
fun EntryPointScreen(
  navigateToAppStore: () -> Unit,
  navigateToWelcomeScreen: () -> Unit,
  navigateToLegalConsentScreen: () -> Unit,
  navigateBack: () -> Unit,
  viewModel: EntryPointViewModel = hiltViewModel(),
) {
  // Collection pauses while the lifecycle is below STARTED, so the dialog choice only updates
  // while the screen is visible.
  val state by viewModel.uiState.collectAsStateWithLifecycle()

  // Each event from the view model runs the matching navigation callback; the screen itself never
  // navigates on its own.
  ObserveAsEvents(viewModel.uiEvent) {
    when (it) {
      EntryPointUiEvent.NavigateToAppStore -> navigateToAppStore()
      EntryPointUiEvent.NavigateToWelcomeScreen -> navigateToWelcomeScreen()
      EntryPointUiEvent.NavigateToLegalConsentScreen -> navigateToLegalConsentScreen()
      EntryPointUiEvent.NavigateBack -> navigateBack()
    }
  }

  // forward system back presses to navigateBack
  BackHandler(onBack = navigateBack)

  // Built on every recomposition because stringResource needs composable scope; it is only shown
  // when the state holds a CrashSendDialog. Both buttons hand the user's choice back to the view
  // model.
  val sendCrashReportDialogData =
    DialogData(
      title = stringResource(id = R.string.DialogViewModel_SendErrorTitle),
      text = stringResource(id = R.string.DialogViewModel_SendErrorMessage),
      primaryButtonText = stringResource(id = R.string.DialogViewModel_CrashReportSend),
      primaryButtonAction = { viewModel.sendCrashReport() },
      secondaryButtonText = stringResource(id = R.string.DialogViewModel_CrashReportDontSend),
      secondaryButtonAction = { viewModel.onDoNotSendCrashReportPressed() },
      textDescription = stringResource(id = R.string.DialogViewModel_SendErrorMessageDescription),
      testTag = "$SCREEN_TEST_ID-CrashSend",
      trackingData =
        TrackingHelper.createScreenViewEvent(
          "native",
          "pop-up",
          "Error - ${stringResource(id = R.string.DialogViewModel_SendErrorTitle)}",
          "Sonstiges",
          "Fehler",
        ),
    )

  // Has only a primary button, so sendCrashSuccessDialogOkClick is the single button action the
  // view model receives from this dialog.
  val crashSendStatusDialog =
    DialogData(
      title = stringResource(id = R.string.EntryPointViewModel_CrashSuccessTitle),
      text = stringResource(id = R.string.EntryPointViewModel_CrashSuccessText),
      primaryButtonText = stringResource(id = R.string.EntryPointViewModel_CrashSuccessButton),
      primaryButtonAction = { viewModel.sendCrashSuccessDialogOkClick() },
      testTag = "$SCREEN_TEST_ID-CrashSendSuccess",
      trackingData =
        TrackingHelper.createScreenViewEvent(
          "native",
          "pop-up",
          stringResource(id = R.string.EntryPointViewModel_CrashSuccessTitle),
          "Sonstiges",
        ),
      titlePicture = R.drawable.big_light_alltagstipps_green,
    )

  // Null means no dialog; otherwise exactly one branch renders. Where a dialog carries isLoading,
  // it is forwarded so the dialog can reflect work the view model is still doing.
  state.entryPointDialog?.let { dialog ->
    when (dialog) {
      is EntryPointDialog.SectionLockDialog -> {
        val dialogData =
          getSectionLockDialogData(
            sectionLockResult = dialog.sectionLockResult,
            reloadScreen = { viewModel.retrySectionLock() },
            closeDialog = { viewModel.onSectionLockCancelClick() },
            openAppStore = { viewModel.onOpenAppStoreClick() },
          )
        // Set after building because the tag is assigned afterwards rather than passed in; this
        // runs again on every recomposition.
        dialogData.testTag = "$SCREEN_TEST_ID-SectionLock"

        CustomDialog(
          data = dialogData,
          isLoading = dialog.isLoading,
        )
      }

      is EntryPointDialog.CrashSendDialog -> {
        CustomDialog(
          data = sendCrashReportDialogData,
          isLoading = dialog.isLoading,
        )
      }

      // Matched by equality, not a type check, so this case is a single object with no loading
      // flag.
      EntryPointDialog.CrashSuccessDialog -> {
        CustomDialog(data = crashSendStatusDialog)
      }

      is EntryPointDialog.ErrorDialog -> {
        ErrorDialog(onCloseClick = { viewModel.onErrorDialogClose() })
      }

      is EntryPointDialog.NoInternetAccessDialog -> {
        // The retry button goes back to the view model, which decides whether the dialog stays.
        NoInternetDialog(true, isLoading = dialog.isLoading, onClickOk = { viewModel.onRetryInternetAccessClick() })
      }
    }
  }

  // The only content under the dialogs, so an empty state shows just the splash colour.
  Box(
    modifier =
      Modifier
        .fillMaxSize()
        .background(color = colorResource(id = R.color.splash_background_color)),
  )
}
