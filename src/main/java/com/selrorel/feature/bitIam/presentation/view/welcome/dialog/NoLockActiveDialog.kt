/*
 * Shows an error dialog saying that no screen lock is active. Its primary button leads to the
 * system security settings and its secondary button closes the dialog. The localized title is read
 * once and reused for both the visible heading and the screen-view tracking event. The test tag is
 * built from the caller's screenTestId, and lifecycle events are handed through to CustomDialog
 * unchanged.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle

import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview

/**
 * onLifecycleEvent is optional, and null is passed straight on to CustomDialog.
 */
@Composable
fun NoLockActiveDialog(
    showNoLockActiveDialog: Boolean,
    screenTestId: String,
    onCloseDialog: () -> Unit,
    onNavigateToSystemSecuritySettings: () -> Unit,
    onLifecycleEvent: ((Lifecycle.Event, additionalData: Map<String, String>?) -> Unit)? = null
) {
    // The dialog is not composed at all while the flag is false, and the caller owns this flag.
    if (!showNoLockActiveDialog) {
        return
    }

    // The title is kept in a value because it also builds the tracking screenName. For example, a
    // title "T" yields the screenName "Error - T".
    val dialogTitle = stringResource(id = R.string.BitIamWelcomeScreen_NoLockDialog_Title)
    
    CustomDialog(
        data = DialogData(
            title = dialogTitle,
            text = stringResource(id = R.string.BitIamWelcomeScreen_NoLockDialog_Info),
            primaryButtonText = stringResource(id = R.string.BitIamWelcomeScreen_NoLockDialog_Cta_Settings),
            primaryButtonAction = {
                onCloseDialog()
                onNavigateToSystemSecuritySettings()
                   },
            secondaryButtonText = stringResource(R.string.BitIamWelcomeScreen_NoLockDialog_Close),
            secondaryButtonAction =  onCloseDialog,
            titlePicture = R.drawable.big_lock_open_red,
            testTag = "$screenTestId-NoDisplayLock-Dialog",
            trackingData = TrackingHelper.createScreenViewEvent(
                viewSource = "native",
                viewType = "pop-up",
                screenName = "Error - $dialogTitle",
                screenCat1 = "BitIam",
                screenCat2 = "Fehler"
            )
        ),
        onLifecycleEvent = onLifecycleEvent,
    )
}

@DefaultPreviews()
@Composable
private fun BitIamNoLockDialogPreview() {
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIamWelcomeScreen(),
        navBarItems = AvailableNavBarItems.navBarItems
    ) {

        // The preview leaves onLifecycleEvent at its null default.
        NoLockActiveDialog(
            showNoLockActiveDialog = true,
            screenTestId = "",
            onCloseDialog = {},
            onNavigateToSystemSecuritySettings = {}
        )
    }
}
