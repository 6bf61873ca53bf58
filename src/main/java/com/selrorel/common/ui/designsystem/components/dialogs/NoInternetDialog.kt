/*
 * Shows a no-internet error dialog through IconDialog, with an error-tinted icon and one confirm
 * button, and adds a themed preview.
 */
package com.selrorel.common.ui.designsystem.components.dialogs

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.MeineBigTheme

@Composable
fun NoInternetDialog(
    showDialog: Boolean,
    onClickOk: () -> Unit,
    isLoading: Boolean = false
) {
    // Nothing is drawn while showDialog is false, so the caller owns visibility; isLoading is
    // passed to IconDialog unchanged.
    if (showDialog) {
        IconDialog(
            icon = R.drawable.kein_internet,
            titleRes = R.string.NoInternetDialog_Title,
            textRes = R.string.NoInternetDialog_Text,
            confirmText = R.string.NoInternetDialog_Retry,
            iconTint = MeineBigTheme.colors.dialog.errorIcon,
            onConfirmClick = onClickOk,
            isLoading = isLoading
        )
    }
}

@Preview
@Composable
private fun NoInternetDialogPreview() {
    // The preview is wrapped in MeineBigTheme so that MeineBigTheme.colors supplies the icon tint.
    MeineBigTheme {
        Surface {
            NoInternetDialog(showDialog = true, onClickOk = {}, isLoading = false)
        }
    }
}
