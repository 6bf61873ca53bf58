/*
 * Connects a form page running in a WebView with the app in both directions. The page calls the
 * @JavascriptInterface methods, and these write into the holder's formsViewModel; when that view
 * model is null, the calls do nothing. In the other direction, startUploadEvent and finishUpload
 * each issue three scripts in order. The first declares a global payload, the second builds a
 * CustomEvent from it and the third dispatches that event on window. Each script reads a global
 * set by the one before, so they must keep this order and run in the same page.
 */
package com.selrorel.services.views

import android.webkit.JavascriptInterface
import com.selrorel.common.networking.model.services.FinishUploadData
import com.selrorel.common.networking.model.services.StartUploadData
import com.selrorel.services.FormsWebViewHolder
import org.json.JSONObject

class AngularFormsJsInterface(private val formsWebViewHolder: FormsWebViewHolder) {
    @JavascriptInterface
    fun clickPdfDownload(pdfUrl: String) {
        formsWebViewHolder.formsViewModel?.downloadAndShowPdf(pdfUrl, formsWebViewHolder.context)
    }

    @JavascriptInterface
    fun formSubmitted() {
        formsWebViewHolder.formsViewModel?.isFormSubmitted?.value = true
    }

    @JavascriptInterface
    fun formLoaded() {
        // Only a false value is flipped to true; a null value, or a missing view model, leaves the
        // state as it is.
        if (formsWebViewHolder.formsViewModel?.formLoadedState?.value == false) {
            formsWebViewHolder.formsViewModel?.formLoadedState?.value = true
        }
    }

    @JavascriptInterface
    fun clickFileUpload(name: String?, url: String?) {
        // Both values must be non-empty, otherwise the click is ignored and neither
        // startUploadData nor uploadClicked changes.
        if (!name.isNullOrEmpty() && !url.isNullOrEmpty()) {
            formsWebViewHolder.formsViewModel?.startUploadData = StartUploadData(
                name, url
            )
            formsWebViewHolder.formsViewModel?.uploadClicked = true
        }
    }

    /**
     * fileResult must be non-null: the !! throws a NullPointerException before any script is sent
     * to the page.
     */
    fun startUploadEvent(uploadData: StartUploadData) {
        formsWebViewHolder.webView.evaluateJavascript(
                payloadScript(
                    "fieldName" to uploadData.fieldName,
                    "fileName" to uploadData.fileResult!!.fileName
                ), null
        )
        formsWebViewHolder.webView.evaluateJavascript("var event = new CustomEvent('selroRelForm.uploadStarted', payload);", null)
        formsWebViewHolder.webView.evaluateJavascript("window.dispatchEvent(event);", null)
    }

    fun finishUpload(finishUploadData: FinishUploadData) {
        // The two branches send different detail keys and event names but share the final dispatch
        // below. For example, a failure with isEncrypted true sends detail {"fieldName": "...",
        // "isEncrypted": "true"}.
        if (finishUploadData.success) {
            formsWebViewHolder.webView.evaluateJavascript(
                    payloadScript(
                        "fieldName" to finishUploadData.fieldName,
                        "fileId" to finishUploadData.fileId,
                        "size" to finishUploadData.fileSize,
                        "type" to finishUploadData.fileType
                    )
                    , null
            )
            formsWebViewHolder.webView.evaluateJavascript("var event = new CustomEvent('selroRelForm.uploadSucceeded', payload);", null)
        } else {
            formsWebViewHolder.webView.evaluateJavascript(
                    payloadScript(
                        "fieldName" to finishUploadData.fieldName,
                        "isEncrypted" to finishUploadData.isEncrypted
                    )
                    , null

            )
            formsWebViewHolder.webView.evaluateJavascript("var event = new CustomEvent('selroRelForm.uploadFailed', payload);", null)
        }
        formsWebViewHolder.webView.evaluateJavascript("window.dispatchEvent(event);", null)
    }

    // Declares the event payload ({"detail": {...}} with string values) as a JS object literal;
    // JSONObject escapes quotes and control characters so the values cannot break out of the script.
    private fun payloadScript(vararg detail: Pair<String, Any?>): String {
        val detailJson = JSONObject()
        // Kotlin's toString on a null Any? gives "null", so missing values reach the page as the
        // text "null", not JSON null; a repeated key keeps its last value.
        detail.forEach { (key, value) -> detailJson.put(key, value.toString()) }
        return "var payload = " + JSONObject().put("detail", detailJson) + ";"
    }
}
