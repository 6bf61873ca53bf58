/*
 * Describes the holder that owns the forms WebView: callers initialize it with an activity
 * context, attach a FormsWebViewClient and JavaScript interface, then load a URL with access
 * tokens.
 */
package com.selrorel.services

import android.content.Context
import android.webkit.WebView

import com.selrorel.services.viewModels.FormsViewModel
import com.selrorel.services.views.AngularFormsJsInterface

interface FormsWebViewHolder {
    val webView: WebView
    val context: Context
    fun getJavascriptInterface(formsViewModel: FormsViewModel): AngularFormsJsInterface
    fun setWebViewClient(webViewClient: FormsWebViewClient)

    fun initialize(context: Context)

    fun loadUrl(url: String, accessToken: String, zitadelToken: String? = null)

    val formsViewModel: FormsViewModel?

}
