package com.selrorel.feature.profile.presentation.view

import android.content.ClipData
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.toClipEntry

suspend fun copyKvnrToClipboard(
    clipboard: Clipboard,
    event: ProfileScreenUiEvent.CopyKvnrToClipboard,
) {
    // The clip has a null label, so only the kvnr text goes onto the clipboard.
    clipboard.setClipEntry(ClipData.newPlainText(null, event.kvnr).toClipEntry())
}

suspend fun showNoPendingApprovalsSnackbar(
    showSnackbar: suspend (String) -> Unit,
    noPendingApprovalsText: String
) {
    showSnackbar(noPendingApprovalsText)
}
