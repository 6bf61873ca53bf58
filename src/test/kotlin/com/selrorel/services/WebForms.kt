package com.selrorel.services

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.selrorel.services.views.AngularFormsJsInterface
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf

/** Test host for the web forms: the WebView on screen (Robolectric's shadow), its JS bridge, and what its last load fetches. */
object WebForms {
    fun webView(activity: Activity): WebView = find(activity.window.decorView) ?: error("no WebView on screen")

    /** The object the app registered as the page's "bigAppForms". */
    fun bridge(webView: WebView) = shadowOf(webView).getJavascriptInterface("bigAppForms") as AngularFormsJsInterface

    /** Fetches the URL the app last loaded, with the headers it gave the WebView, from the stand-in: status and page. */
    fun fetchLastLoad(webView: WebView): Pair<Int, String> {
        val shadow = shadowOf(webView)
        val request = Request.Builder().url(shadow.lastLoadedUrl).headers(shadow.lastAdditionalHttpHeaders.toHeaders()).build()
        return OkHttpClient().newCall(request).execute().use { it.code to it.body!!.string() }
    }

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
