/*
 * Shows an error dialog whose description includes a numeric status code, built on CustomDialog
 * with one close button and a screen-view tracking event. A preview renders it inside a navigation
 * bar. The caller owns visibility: the close button calls onDismiss, and the dialog stays until
 * the caller sets showDialog back to false.
 */
package com.selrorel.common.ui.designsystem.components.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.previewHelpers.NavigationMocks
import com.selrorel.common.ui.previewHelpers.PreviewDefaultsRouteMocks

/**
 * onLifecycleEvent is passed straight to CustomDialog and defaults to null.
 */
@Composable
fun ErrorStatusCodeDialog(
    showDialog: Boolean,
    statusCode: Int?,
    onDismiss: () -> Unit,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null
) {
    if (showDialog) {
        val headline = stringResource(R.string.BitIam_dialog_error_title)
        // The description resource is used as a format string with the default locale; a null
        // statusCode is passed as 0, so the text shows 0.
        val description = String.format(
            stringResource(R.string.BitIam_dialog_error_general_description),
            statusCode ?: 0
        )
        // The tracking label reuses the title resource, prefixed with "Error - ".
        CustomDialog(
            data = DialogData(
                title = headline,
                text = description,
                primaryButtonText = stringResource(R.string.GeneralErrorClose),
                primaryButtonAction = onDismiss,
                primaryButtonFillWidth = true,
                titlePicture = R.drawable.big_error_icon,
                needTitlePictureFilter = false,
                testTag = "BitIamFlowError",
                trackingData = TrackingHelper.createScreenViewEvent(
                    "native",
                    "pop-up",
                    "Error - ${stringResource(R.string.BitIam_dialog_error_title)}",
                    "BitIam",
                    "Fehler",
                )
            ),
            onLifecycleEvent = onLifecycleEvent
        )
    }
}

@Composable
@DefaultPreviews
private fun ErrorStatusCodeDialogPreview() {
    // The preview uses status code 1337 to show the formatted description.
    NavBarPreview(
        currentRoute = NavigationMocks.DashboardModule,
        navBarItems = PreviewDefaultsRouteMocks.navBarItems,
        content = {
            ErrorStatusCodeDialog(showDialog = true, statusCode = 1337, onDismiss = {})
        }
    )
}
