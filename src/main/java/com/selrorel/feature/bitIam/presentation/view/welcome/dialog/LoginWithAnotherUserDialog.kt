/*
 * Shows a confirmation dialog with an info icon that offers to log in with another user. It also
 * has a preview that places the dialog inside the nav bar scaffold of the welcome route. The
 * caller owns whether the dialog is visible, and both buttons only forward the caller's callbacks.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.ui.R
import com.selrorel.common.ui.designsystem.components.dialogs.IconDialog
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview

@Composable
fun LoginWithAnotherUserDialog(
    showDialog: Boolean,
    onConfirmClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Returning early emits nothing, so the dialog disappears as soon as the caller passes false.
    // No visibility state is kept here.
    if(!showDialog){
        return
    }

    // Confirming does not hide the dialog by itself. The caller has to set showDialog to false in
    // onConfirmClick or onDismiss.
    IconDialog(
        icon = R.drawable.big_blue_info_kreis,
        iconSize = 32.dp,
        titleRes = R.string.BitIamWelcomeScreen_LoginWithAnotherUserDialog_Title,
        textRes = R.string.BitIamWelcomeScreen_LoginWithAnotherUserDialog_Info,
        onDismissRequest = onDismiss,
        confirmText = R.string.BitIamWelcomeScreen_LoginWithAnotherUserDialog_Cta,
        onConfirmClick = onConfirmClick,
        cancelText = R.string.BitIamWelcomeScreen_LoginWithAnotherUserDialog_Close
    )
}

@DefaultPreviews
@Composable
private fun LoginWithAnotherUserDialogPreview() {
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIamWelcomeScreen(),
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
        // The preview forces showDialog to true so the dialog renders, and uses no-op callbacks.
        LoginWithAnotherUserDialog(
            showDialog = true,
            onConfirmClick = {},
            onDismiss = {}
        )
    }
}
