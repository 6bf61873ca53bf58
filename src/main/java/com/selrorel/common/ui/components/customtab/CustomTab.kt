/*
 * Opens a URI in a Custom Tab, either started straight from a Context or sent through an
 * activity-result launcher whose callback gets the result.
 */
package com.selrorel.common.ui.components.customtab

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.browser.customtabs.CustomTabsIntent

fun openCustomTabWithUri(
    context: Context,
    uri: String
){
    val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder()
        .build()

    customTabsIntent.launchUrl(context, Uri.parse(uri))
}

fun openCustomTabWithActivityResult(
    uri: String,
    customTabLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
){
    val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder()
        .build()

    // The launcher takes the bare intent, so the URI is set on it here, the step that launchUrl
    // does in the other function.
    customTabsIntent.intent.data = Uri.parse(uri)

    customTabLauncher.launch(customTabsIntent.intent)

}
