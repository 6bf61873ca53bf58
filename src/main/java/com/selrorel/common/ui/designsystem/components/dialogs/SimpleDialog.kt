/*
 * Shows a modal dialog with a centered heading, an optional message and up to two full-width
 * buttons, all taken from string resources. SimpleDialog puts a themed Surface inside a platform
 * Dialog and stacks its content in a padded, scrollable column. A null resource id removes that
 * section entirely. Back presses and outside taps call onDismiss, which is also the dismiss
 * button's default action. Two previews show the full dialog and a confirm-only dialog.
 */
package com.selrorel.common.ui.designsystem.components.dialogs

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.buttons.ButtonTertiary
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.VerticalSpacer

/**
 * Neither button hides the dialog by itself, so the caller must stop composing it in its click
 * handlers. onConfirmClick does nothing unless it is supplied.
 */
@Composable
fun SimpleDialog(
    @StringRes titleResId: Int,
    @StringRes messageResId: Int?,
    onDismiss: () -> Unit = { },
    @StringRes confirmButtonResId: Int? = null,
    onConfirmClick: () -> Unit = { },
    @StringRes dismissButtonResId: Int? = null,
    onDismissClick: () -> Unit = onDismiss,
) {
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.large,
            color = MeineBigTheme.colors.dialog.background
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(
                        state = rememberScrollState()
                    )
                    .padding(
                        all = 24.dp
                    )
            ) {
                TextHeading(
                    type = TextHeadingType.H5,
                    text = titleResId,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )

                // Each optional section adds its own leading spacer, so a missing section leaves
                // no gap.
                messageResId?.let {
                    VerticalSpacer(24.dp)
                    TextBody(messageResId)
                }

                confirmButtonResId?.let {
                    VerticalSpacer(24.dp)
                    ButtonPrimary(
                        resourceId = confirmButtonResId,
                        onClick = onConfirmClick,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                dismissButtonResId?.let {
                    // There are 16 dp between two stacked buttons. If no confirm button is shown,
                    // the dismiss button sits 24 dp below the title or message.
                    VerticalSpacer(dp = if (confirmButtonResId == null) { 24.dp } else { 16.dp })
                    ButtonTertiary(
                        resourceId = dismissButtonResId,
                        onClick = onDismissClick,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

@DefaultPreviews
@Composable
fun SimpleDialogPreview() {
    MeineBigTheme {
        SimpleDialog(
            titleResId = R.string.app_name,
            messageResId = R.string.app_name,
            confirmButtonResId = R.string.app_name,
            dismissButtonResId = R.string.app_name
        )
    }
}

/**
 * With no message and no dismiss button, this renders the title, a 24 dp gap and the confirm
 * button.
 */
@DefaultPreviews
@Composable
fun SimpleDialogPreviewWithoutDismiss() {
    MeineBigTheme {
        SimpleDialog(
            titleResId = R.string.app_name,
            messageResId = null,
            confirmButtonResId = R.string.app_name,
        )
    }
}
