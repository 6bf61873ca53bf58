package com.selrorel.services

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import com.selrorel.AppScreen
import com.selrorel.Backend
import com.selrorel.login.Login
import com.selrorel.services.views.AngularFormsJsInterface
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class WebFormLinksAndUploadRulesTest {
    /**
     * Job 18's rules: a password-protected PDF (/Encrypt) is not uploaded, the next plain one is, one without its CSRF
     * token fails and the form stays open; the page's links to the
     * privacy page and to a phone number leave the WebView for a custom tab and the dialer.
     */
    @Test
    fun protectedPdfIsNotUploadedAndPrivacyAndPhoneLinksLeaveTheWebView() {
        val main = Login.toDashboard()
        val app = RuntimeEnvironment.getApplication()
        AppScreen.tap("Anträge")
        AppScreen.await("Erstattungen")
        AppScreen.tap("Erstattungen")
        AppScreen.await("Rechnung zur Osteopathie einreichen")
        AppScreen.tap("Osteopathie")
        AppScreen.await("Osteopathie-Rechnungen werden derzeit langsamer bearbeitet.")
        AppScreen.click("Weiter")
        val webView = main.webViewHolder.webView
        AppScreen.settle { shadowOf(webView).lastLoadedUrl != null }
        val bridge = shadowOf(webView).getJavascriptInterface("bigAppForms") as AngularFormsJsInterface
        bridge.formLoaded()

        val uploads = File("target/standins/uploads")
        val earlier = uploads.list().orEmpty().toSet()
        fun upload(name: String, content: String) {
            val document = Uri.parse("content://com.example.files/$name")
            shadowOf(app.contentResolver).registerInputStream(document, content.byteInputStream())
            bridge.clickFileUpload("attachment", "/upload/form_ostepathie")
            AppScreen.await("Dokument auswählen")
            AppScreen.tap("Dokument auswählen")
            val picker = shadowOf(main).nextStartedActivityForResult
            shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(document))
            // the upload is done when the app lets go of the page's request
            AppScreen.settle { main.webViewHolder.formsViewModel!!.startUploadData == null }
            assertEquals(null, main.webViewHolder.formsViewModel!!.startUploadData)
        }
        upload("geschuetzt.pdf", "%PDF-1.4 /Encrypt 5 0 R")
        upload("offen.pdf", "%PDF-1.4 Rechnung")
        // without the upload's CSRF token (its service is down) the upload fails and the app goes on
        Backend.outage("/session/token")
        upload("ohne-token.pdf", "%PDF-1.4 Rechnung")
        Backend.reset()
        val sent = uploads.list().orEmpty().filter { it !in earlier }
        assertTrue(sent.toString(), sent.size == 1 && sent.single().endsWith("offen.pdf"))

        fun follow(url: String) = webView.webViewClient.shouldOverrideUrlLoading(webView, Link(url)).also { AppScreen.settle { true } }
        shadowOf(app).clearNextStartedActivities()
        assertTrue(follow("https://app.test.example/datenschutz"))
        AppScreen.settle { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        assertTrue(follow("tel:0800123456"))
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:0800123456", dial.action to dial.dataString)
    }

    private class Link(private val url: String) : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
