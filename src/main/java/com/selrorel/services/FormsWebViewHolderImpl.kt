/*
 * Owns one WebView that is kept across activities and wires it to the forms view model. initialize
 * must run before any other member, because webView and context are lateinit. The first call
 * builds and configures the WebView, and later calls only point its context wrapper at the new
 * activity. loadUrl sends the tokens as request headers. getJavascriptInterface exposes one reused
 * interface object to page scripts as bigAppForms.
 */
package com.selrorel.services

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.view.ViewGroup
import android.webkit.WebView

import com.selrorel.services.viewModels.FormsViewModel
import com.selrorel.services.views.AngularFormsJsInterface

import javax.inject.Inject

class FormsWebViewHolderImpl @Inject constructor(): FormsWebViewHolder {
    override lateinit var webView: WebView
        private set
    override lateinit var context: Context
        private set
    private var isInitialized = false
    private var angularFormsJsInterface: AngularFormsJsInterface? = null
    override var formsViewModel: FormsViewModel? = null
        private set

    override fun initialize(context: Context) {
        // Any context that is not an Activity throws here, before any state changes.
        val activity = context as? Activity ?: throw IllegalStateException(
            "WebView benötigt einen Activity-Kontext, z.B. für Dropdowns")
        this.context = activity
        if (isInitialized) {
            // A new activity keeps the WebView and its open form; only the activity behind it changes.
            (webView.context as MutableContextWrapper).setBaseContext(activity)
            return
        }
        isInitialized = true
        // The MutableContextWrapper lets later initialize calls swap the activity without
        // rebuilding the view.
        this.webView = WebView(MutableContextWrapper(activity))
        webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        webView.webChromeClient = FormsWebChromeClient()
        webView.settings.javaScriptEnabled = true
        // DOM storage is needed for the localStorage settings that FormsWebViewClient writes.
        webView.settings.domStorageEnabled = true
        webView.settings.userAgentString = "bigApp"

    }

    override fun loadUrl(url: String, accessToken: String, zitadelToken: String?) {
        val actHead = HashMap<String, String>()
        actHead["X-App-Version"] = "6.0.0"
        actHead["Authorization"] = "Bearer $accessToken"
        // With accessToken "abc" and no zitadelToken, only X-App-Version and "Authorization:
        // Bearer abc" are sent.
        if (zitadelToken != null)
            actHead["X-Zitadel-Token"] = "Bearer $zitadelToken"
        webView.loadUrl(url, actHead)
    }

    override fun getJavascriptInterface(formsViewModel: FormsViewModel): AngularFormsJsInterface {
        this.formsViewModel = formsViewModel
        val iface = angularFormsJsInterface ?: AngularFormsJsInterface(this).also {
            angularFormsJsInterface = it
        }
        // Removing the old binding first lets repeated calls replace it under the same name.
        webView.removeJavascriptInterface("bigAppForms")
        webView.addJavascriptInterface(iface, "bigAppForms")
        return iface
    }

    override fun setWebViewClient(webViewClient: FormsWebViewClient) {
        webView.webViewClient = webViewClient
    }

}
