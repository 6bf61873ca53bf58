package com.selrorel.common.ui.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * ACTION_DIAL only opens the dialer with the number filled in and leaves placing the call to the
 * user, so this needs no call permission. startActivity throws ActivityNotFoundException if no app
 * handles tel: URIs.
 */
fun makeCall(telephoneNumber: String, context: Context) {
    val intent = Intent(Intent.ACTION_DIAL).apply {
        // The number string goes into the tel: URI exactly as given.
        data = Uri.parse("tel:$telephoneNumber")
    }
    context.startActivity(intent)
}
