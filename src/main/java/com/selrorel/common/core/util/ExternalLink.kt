package com.selrorel.common.core.util

/**
 * Creates a URI string for opening an app page in the Google Play Store app.
 *
 * @param packageName The package name of the app.
 * @return A URI string pointing to the app's page on the Google Play Store.
 */
fun createPlayStoreUri(packageName: String): String =
    "market://details?id=$packageName"

/**
 * Creates a URL string for opening an app page in a web browser on the Google Play Store.
 *
 * @param packageName The package name of the app.
 * @return A URL string pointing to the app's page on the Google Play Store web.
 */
fun createPlayStoreWebUri(packageName: String): String =
    "https://play.google.com/store/apps/details?id=$packageName"
