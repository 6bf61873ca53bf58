/*
 * Shows a centered information dialog about the app protocol on the feedback screen. Visibility
 * comes only from showDialog, and this function keeps no state of its own, so the dialog's shown
 * state follows the caller's flag. The three texts are resolved from string resources on each
 * composition. They are passed to SimpleCustomDialog together with a screen-view tracking event
 * and the caller's close and lifecycle callbacks.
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
fun AppProtocolDialog(
    showDialog: Boolean,
    onAppProtocolDialogCloseClick: () -> Unit,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)?
) {
    val icon = R.drawable.big_blue_info_kreis
    val title = stringResource(R.string.FeedbackScreen_AppProtocolDialog_Title)
    val text = stringResource(R.string.FeedbackScreen_AppProtocolDialog_Text)
    val buttonText = stringResource(R.string.FeedbackScreen_AppProtocolDialog_Close)
    // The tracking event is rebuilt on each recomposition and passed to the dialog alongside
    // onLifecycleEvent. The three category strings file the pop-up under profile, settings and
    // feedback.
    val trackingData = TrackingHelper.createScreenViewEvent(
        viewSource = "native",
        viewType = "pop-up",
        screenName = "App Protocol -  details",
        screenCat1 = "Mein Profil",
        screenCat2 = "Einstellungen",
        screenCat3 = "Feedback"
    )

    // Content descriptions and the title test tag are taken through resourceEntryName from the
    // same string resource IDs, not from the localized text. Unlike the success dialog, tapping
    // outside may dismiss this one, and the close icon is hidden.
    SimpleCustomDialog(
        iconResId = icon,
        title = title,
        message = text,
        buttonText = buttonText,
        visible = showDialog,
        onCloseClick = onAppProtocolDialogCloseClick,
        onLifecycleEvent = onLifecycleEvent,
        contentDescriptionTitle = resourceEntryName(R.string.FeedbackScreen_AppProtocolDialog_Title),
        contentDescriptionMessage = resourceEntryName(R.string.FeedbackScreen_AppProtocolDialog_Text),
        contentDescriptionCancelButton = resourceEntryName(R.string.FeedbackScreen_AppProtocolDialog_Close),
        testTagTitle = resourceEntryName(R.string.FeedbackScreen_AppProtocolDialog_Title),
        trackingData = trackingData,
        showTextField = false,
        showCloseIcon = false,
        centerContent = true,
        dismissOnClickOutside = true
    )
}
