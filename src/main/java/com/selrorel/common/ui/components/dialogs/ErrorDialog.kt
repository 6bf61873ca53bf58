package com.selrorel.common.ui.components.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R

@Composable
fun ErrorDialog(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.GeneralErrorTitle),
    text: String = stringResource(R.string.GeneralErrorText),
    buttonText: String = stringResource(R.string.GeneralErrorClose),
    showDialog: Boolean = true,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null
) {
    // When false, nothing is composed, so no dialog is shown and no tracking event is built.
    if (showDialog) {
        // Tracking data is fixed. The page name always uses the connection error title, whatever
        // title is passed in.
        CustomDialog(
            dialogData = DialogData(
                title = title,
                text = text,
                buttonText = buttonText,
                onButtonClick = onCloseClick,
                testTag = "GeneralError",
                tracking = TrackingHelper.createScreenViewEvent(
                    serverSideRequestSuffix = "native",
                    trackingPageDomain = "pop-up",
                    trackingPageName = "Error - ${stringResource(R.string.GeneralConnectionErrorTitle)}",
                    trackingPageCategory = "Sonstiges",
                    contentCategory = "Fehler",
                )
            ),
            onLifecycleEvent = onLifecycleEvent,
            modifier = modifier,
        )
    }
}
