package com.selrorel.common.core.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.net.toUri

/**
 * Checks if an app with the given package name is installed on the device.
 *
 * @param packageName The package name of the app to check for installation.
 * @return True if the app is installed, false otherwise.
 */
fun Context.isAppInstalled(packageName: String): Boolean {
    return try {
        // The PackageInfoFlags overload exists only from API 33; older releases have only the
        // int-flag form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, 0)
        }
        // The lookup returned without throwing, so the package is installed and visible to this
        // app.
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Starts an activity to view the given URI (e.g., a web link or file).
 *
 * @param uri The URI to be viewed.
 */
fun Context.startIntentActionView(uri: Uri) {
    Intent(Intent.ACTION_VIEW, uri).apply {
        // Without this flag, starting an activity from a non-Activity Context, such as the
        // application context, throws. A missing handler throws ActivityNotFoundException to the
        // caller.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(this)
    }
}

/**
 * Opens the given URL in a browser app.
 *
 * @param url The URL to be opened.
 */
fun Context.openLinkInBrowser(url: String) {
    val uri = url.toUri()
    startIntentActionView(uri)
}

/**
 * Launches the app with the given package name if it is installed.
 *
 * @param packageName The package name of the app to launch.
 */
fun Context.launchApp(packageName: String) {
    // A null launch intent (package not installed or no launcher activity) does nothing.
    packageManager.getLaunchIntentForPackage(packageName)
        ?.apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        ?.let { startActivity(it) }
}

/**
 * Tries to open the Google Play Store page for the given package name.
 * If the Play Store app is not available, it opens the web page instead.
 *
 * @param packageName The package name of the app to view in the Play Store.
 */
fun Context.launchPlayStore(packageName: String) {
    // The market scheme needs a store app; if none handles it, startActivity throws and the web
    // URL is opened instead.
    try {
        val uri = createPlayStoreUri(packageName).toUri()
        startIntentActionView(uri)
    } catch (e: ActivityNotFoundException) {
        val uri = createPlayStoreWebUri(packageName).toUri()
        startIntentActionView(uri)
    }
}
