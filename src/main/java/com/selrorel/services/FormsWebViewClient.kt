/*
 * Connects a forms web page in a WebView to the native app. When a page starts loading, it watches
 * the view model's access token. For each non-blank token on a page other than about:blank, it
 * writes a JSON settings object into the page's localStorage under "app": the token, app version,
 * OS, device model and light or dark mode. It also adds window listeners that forward the page's
 * selroRelForm events to the bigAppForms object. Data-privacy links go to the view model, and tel:
 * links open the dialer.
 */
package com.selrorel.services

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.selrorel.services.viewModels.FormsViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import timber.log.Timber

class FormsWebViewClient(
        val viewModel: FormsViewModel,
        val context: Context,
        val scope: CoroutineScope,
): WebViewClient() {
    /**
     * These are read once when the client is built, so every page loaded through this client
     * reports the same values.
     */
    private val appVersion = viewModel.appVersion
    private val deviceModel =  viewModel.deviceName
    private val operatingSystem = viewModel.androidVersion

    /**
     * Window listeners are lost with each new document, so this runs on every page start. Each
     * listener calls a method on the bigAppForms object, which FormsWebViewHolderImpl binds as a
     * JavaScript interface.
     */
    private fun registerJsEvents(view: WebView) {
        view.evaluateJavascript(
            "window.addEventListener ('selroRelForm.clickPdfDownload', (event) => {bigAppForms.clickPdfDownload(event.detail.url)})",
            null
        )
        view.evaluateJavascript(
            "window.addEventListener ('selroRelForm.formSubmitted', (event) => {bigAppForms.formSubmitted()})",
            null
        )
        view.evaluateJavascript(
            "window.addEventListener ('selroRelForm.formLoaded', (event) => {bigAppForms.formLoaded()})",
            null
        )
        view.evaluateJavascript(
            "window.addEventListener ('selroRelForm.clickFileUpload', (event) => {bigAppForms.clickFileUpload(event.detail.name, event.detail.url)});",
            null
        )
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (view == null) return
        scope.launch {
            // collectLatest drops the work for an older token when a newer one arrives, and each
            // token rewrites the stored settings.
            viewModel.accessToken.collectLatest { accessToken ->
                if (accessToken.isNotBlank() && url != "about:blank") {

                    // The mode is worked out per token, so a theme change shows up on the next
                    // token emission or page start.
                    val mode = if (isSystemInDarkMode(context)) "dark" else "light"
                    val signToken = "{" +
                        "\"user\":{\"token\": \"${accessToken}\"}, " +
                        "\"mobileApp\":{\"isEmbeddedInMobileApp\": true, " +
                        "\"version\": \"${appVersion}\", " +
                        "\"operatingSystem\": \"Android $operatingSystem\", " +
                        "\"deviceModel\": \"$deviceModel\", " +
                        "\"deactivateNativeFileUpload\": true  }, " +
                        "\"darkmode\": \"$mode\"}"

                    val storageCmd = "window.localStorage.setItem ('app', '$signToken');"
                    view.evaluateJavascript(storageCmd) { Timber.d("FormsWebViewClient callback result:$it") }
                }
            }
        }
        registerJsEvents(view)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean
    {
        if (request == null ) return true
        val url = request.url.toString()
        if (viewModel.isDataPrivacy(url)) {
            viewModel.navigateToDataPrivacy()
            return true
        }

        if (url.startsWith("tel:") ) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(url)
            view!!.context.startActivity(intent)
            return true
        }

        return true
    }
    private fun isSystemInDarkMode(context: Context): Boolean {
        // Masking keeps only the night bits of uiMode. Only UI_MODE_NIGHT_YES counts as dark, so
        // NIGHT_NO and NIGHT_UNDEFINED both give "light".
        val currentNightMode = context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

}
