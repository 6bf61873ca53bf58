package com.selrorel.common.ui.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.selrorel.common.ui.R

object ClipboardUtils {
    /**
     * Puts the text on the system clipboard and confirms it with a short toast.
     */
    fun copyToClipboardAndShowToast(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        Toast.makeText(
            context,
            context.getString(R.string.ClipboardUtils_CopyToClippboardToastMessageText),
            Toast.LENGTH_SHORT,
        ).show()
    }
}
