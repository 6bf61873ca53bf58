package com.selrorel.common.ui.designsystem.components.dialogs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.buttons.ButtonSecondary
import com.selrorel.common.ui.components.image.CustomImage
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.VerticalSpacer
import com.selrorel.common.ui.util.resourceEntryName

/**
 * The secondary button calls onDismissRequest by default, so it closes the dialog the same way a back
 * press or an outside tap does. The default iconTint is read from MeineBigTheme at the call site,
 * so callers must be inside that theme.
 */
@Composable
fun IconDialog(
    @DrawableRes icon: Int,
    iconSize : Dp? = null,
    @StringRes titleRes: Int,
    @StringRes textRes: Int?,
    onDismissRequest: () -> Unit = {},
    iconTint : Color? = MeineBigTheme.colors.backgroundFlat_icon,
    @StringRes confirmText: Int? = null,
    onConfirmClick: () -> Unit = {},
    @StringRes cancelText: Int? = null,
    onCancelClick: () -> Unit = onDismissRequest,
    isLoading : Boolean = false,

) {
    // The dialog never hides itself. The caller must stop composing it when onDismissRequest fires.
    Dialog(
        onDismissRequest = onDismissRequest,
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            shape = MaterialTheme.shapes.large,
            color = MeineBigTheme.colors.dialog.background
        ) {
            // The scroll comes before the padding, so the 24.dp inset scrolls with the content.
            // Long messages scroll inside the dialog instead of being clipped.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null iconSize leaves the image at its own intrinsic size.
                val imageModifier = if(iconSize != null) Modifier.size(iconSize) else Modifier
                CustomImage(
                    imageId = icon,
                    modifier = imageModifier.align(alignment = Alignment.CenterHorizontally),
                    contentDescription = resourceEntryName(icon),
                    color = iconTint,
                )


                VerticalSpacer(16.dp)
                TextHeading(
                    type = TextHeadingType.H5,
                    text = titleRes,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )

                // With no message, its spacer is skipped as well.
                textRes?.let {
                    VerticalSpacer(24.dp)
                    TextBody(resourceId = it)
                }

                confirmText?.let {
                    VerticalSpacer(24.dp)
                    ButtonPrimary(
                        resourceId = it,
                        onClick = onConfirmClick,
                        modifier = Modifier.fillMaxWidth(),
                        isLoading = isLoading
                    )
                }

                cancelText?.let {
                    // With no confirm button, this button sits right below the text and gets the
                    // wider 24.dp gap. When stacked under the confirm button it gets 16.dp.
                    VerticalSpacer(if(confirmText == null ) 24.dp else 16.dp)
                    ButtonSecondary(
                        resourceId = it,
                        onClick = onCancelClick,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }

            }
        }
    }
}


@DefaultPreviews
@Composable
fun IconDialogPreview() {
    MeineBigTheme {
        IconDialog(
            icon = R.drawable.ic_success,
            titleRes = R.string.view_profile_logout_title,
            textRes = R.string.view_profile_logout_message,
            cancelText = R.string.common_no,
            confirmText = R.string.common_yes,
        )
    }
}

@DefaultPreviews
@Composable
fun IconDialogPreviewWithoutDismiss() {
    MeineBigTheme {
        IconDialog(
            icon = R.drawable.ic_success,
            iconTint = MeineBigTheme.colors.inputFieldHelper.backgroundFlat_enabled_success_content,
            titleRes = R.string.view_profile_logout_title,
            textRes = R.string.view_profile_logout_message,
            confirmText = R.string.common_ok,
        )
    }
}
