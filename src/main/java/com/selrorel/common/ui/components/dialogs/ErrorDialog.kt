/*
 * Shows a general error pop-up by wrapping CustomDialog with a single primary button, defaulting
 * the title, text and button label to general error string resources. Visibility is driven by
 * showDialog, and the button's only action is onCloseClick, so the caller must set showDialog to
 * false to dismiss it.
 */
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
    // When showDialog is false nothing is composed, so no screen-view tracking data is built
    // either.
    if (showDialog) {
        CustomDialog(
            data = DialogData(
                title = title,
                text = text,
                primaryButtonText = buttonText,
                primaryButtonAction = onCloseClick,
                testTag = "GeneralError",
                trackingData = TrackingHelper.createScreenViewEvent(
                    "native",
                    "pop-up",
                    "Error - ${stringResource(R.string.GeneralConnectionErrorTitle)}",
                    "Sonstiges",
                    "Fehler",
                )
            ),
            onLifecycleEvent = onLifecycleEvent,
            modifier = modifier,
        )
    }
}
