/*
 * Shows a single-button error dialog only while showDialog is true, building title, description
 * and button text from string resources plus a screen-view tracking event, and passes them with
 * the optional lifecycle callback to CustomDialog.
 */
package com.selrorel.feature.bitIam.presentation.view.errorhandling

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle

import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData

@Composable
fun AuthErrorDialog(
    showDialog: Boolean,
    onCloseClick: () -> Unit,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null,
) {
    if (showDialog) {
        val title = stringResource(id = R.string.BitIam_dialog_error_title)
        val description = String.format(stringResource(id = R.string.Auth_dialog_error_general_description))
        val cta = stringResource(id = R.string.Auth_dialog_error_cta)

        // The button only invokes onCloseClick, and this composable keeps composing the dialog
        // until the caller passes showDialog as false.
        val dialogContent = DialogData(
            title = title,
            text = description,
            primaryButtonText = cta,
            primaryButtonAction = onCloseClick,
            testTag = "BitIamFlowError",
            trackingData = TrackingHelper.createScreenViewEvent(
                viewSource = "native",
                viewType = "pop-up",
                screenName = "Error - ${stringResource(id = R.string.BitIam_dialog_error_title)}",
                screenCat1 = "BitIam",
                screenCat2 = "Fehler"
            )
        )

        CustomDialog(
            data = dialogContent,
            onLifecycleEvent = onLifecycleEvent
        )
    }
}
