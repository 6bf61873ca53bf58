/*
 * Shows a rating prompt with a consent toggle, using state and actions from a Hilt-provided view
 * model. A caller-owned flag asks the view model to check whether the prompt is due. Both buttons
 * end in the view model's finalise with the continuation and the current consent. Only the primary
 * button first opens the store review flow. Visibility is read from the view model on each
 * composition.
 */
package com.selrorel.appStoreReview.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.selrorel.appStoreReview.viewModels.AppStoreReviewDialogViewModel
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel

@Composable
fun AppStoreReviewDialog(
    onTriggerCheckShowAppStoreReviewDialog: (Boolean) -> Unit,
    triggerCheckShowAppStoreReviewDialog: Boolean = false,
    continueAction: () -> Unit = { },
    viewModel: AppStoreReviewDialogViewModel = hiltViewModel(),
    customDialogViewModel: CustomDialogViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Remembered, so a recomposition keeps the user's choice.
    var consentGiven by remember { mutableStateOf(false) }
    val title = stringResource(R.string.AppStoreReview_ReviewDialogTitle)
    val text = stringResource(R.string.AppStoreReview_ReviewDialogText)
    val textDescription = stringResource(R.string.AppStoreReview_ReviewDialogTextDescription)
    val positiveButtonText = stringResource(R.string.AppStoreReview_ReviewDialogPositiveButton)
    val negativeButtonText = stringResource(R.string.AppStoreReview_ReviewDialogNegativeButton)
    val consentText = stringResource(R.string.AppStoreReview_ReviewDialogConsent)
    // Fixed screen-view labels built here are handed to the dialog as its trackingData.
    val trackingData = TrackingHelper.createScreenViewEvent(
        "native",
        "pop-up",
        "Rating - Prompt",
        "Sonstiges",
        "Rating"
    )

    // The button lambdas read consentGiven when clicked, so finalise receives the toggle's value
    // at that moment, not its value at composition.
    val data = DialogData(
        title = title,
        text = text,
        textDescription = textDescription,
        primaryButtonText = positiveButtonText,
        primaryButtonAction = {
            viewModel.showAppStoreReviewDialog(context)
            viewModel.finalise(continueAction, consentGiven)
        },
        secondaryButtonText = negativeButtonText,
        secondaryButtonAction = {
            viewModel.finalise(continueAction, consentGiven)
        },
        toggleText = consentText,
        changedToggleAction = {
            consentGiven = it
        },
        trackingData = trackingData,
    )

    if (triggerCheckShowAppStoreReviewDialog) {
        // The flag is cleared through the caller before the check runs, so a recomposition while
        // the flag is still true does not repeat the check.
        onTriggerCheckShowAppStoreReviewDialog(false)
        viewModel.checkShowAppStoreReviewDialog(continueAction)
    }

    // Lifecycle events from the dialog go to the separate dialog view model, not to the review
    // view model.
    CustomDialog(
        data = data,
        isVisible = viewModel.showAppStoreReviewDialog.value,
        onLifecycleEvent = customDialogViewModel::handleLifecycleEvent
    )
}
