/*
 * Shows the centered confirmation dialog after feedback was sent. Its visibility comes only from
 * showDialog, which this function does not change. The close callback defaults to a no-op, so a
 * caller that omits it gets a button that reports nothing. The caller then has no way to hide the
 * dialog from here except by changing showDialog.
 */
package com.selrorel.feature.profile.presentation.view.feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.dialogs.SimpleCustomDialog
import com.selrorel.common.ui.util.resourceEntryName

@Composable
fun FeedbackSuccessfulDialog(
    showDialog: Boolean,
    onFeedbackSuccessDialogClose: () -> Unit = {},
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)?
) {
    val icon = R.drawable.big_light_alltagstipps_green
    val title = stringResource(R.string.FeedbackScreen_SuccessDialog_Title)
    val text = stringResource(R.string.FeedbackScreen_SuccessDialog_Text)
    val closeButtonText = stringResource(R.string.FeedbackScreen_SuccessDialog_Close)
    // The screen-view event is rebuilt on each recomposition. Its screenCat3 value is "App
    // Feedback", while the protocol dialog uses "Feedback".
    val trackingData = TrackingHelper.createScreenViewEvent(
        viewSource = "native",
        viewType = "pop-up",
        screenName = "App Feedback - Success",
        screenCat1 = "Mein Profil",
        screenCat2 = "Einstellungen",
        screenCat3 = "App Feedback"
    )

    // dismissOnClickOutside is false, so an outside tap does not close this dialog. The close
    // button is the intended way to end it. Unlike the protocol dialog, showCloseIcon is not set
    // here, so SimpleCustomDialog's default applies.
    SimpleCustomDialog(
        iconResId = icon,
        title = title,
        message = text,
        buttonText = closeButtonText,
        visible = showDialog,
        onCloseClick = onFeedbackSuccessDialogClose,
        onLifecycleEvent = onLifecycleEvent,
        contentDescriptionMessage = resourceEntryName(R.string.FeedbackScreen_SuccessDialog_Text),
        contentDescriptionCancelButton = resourceEntryName(R.string.FeedbackScreen_SuccessDialog_Close),
        contentDescriptionTitle = resourceEntryName(R.string.FeedbackScreen_SuccessDialog_Title),
        testTagTitle = resourceEntryName(R.string.FeedbackScreen_SuccessDialog_Title),
        trackingData = trackingData,
        showTextField = false,
        centerContent = true,
        dismissOnClickOutside = false
    )
}
