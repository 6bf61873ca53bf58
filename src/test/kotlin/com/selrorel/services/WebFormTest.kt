package com.selrorel.services

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import com.selrorel.AppScreen
import com.selrorel.login.Login
import com.selrorel.services.views.AngularFormsJsInterface
import java.io.File
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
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
class WebFormTest {
    /**
     * Job 18: the refund forms from the CMS (a locked one, a notified one), the web form loaded with the user's headers,
     * the page's bridge calls (loaded, file upload from the picker, PDF download) and the leave dialog.
     */
    @Test
    fun refundFormLoadsUploadsDownloadsAndAsksBeforeLeaving() {
        val main = Login.toDashboard()
        val app = RuntimeEnvironment.getApplication()
        val webView = shadowOf(main.webViewHolder.webView).apply { performSuccessfulPageLoadClientCallbacks() } // pages load
        AppScreen.tap("Anträge")
        AppScreen.await("Erstattungen")
        AppScreen.tap("Erstattungen")
        AppScreen.await("Rechnung zur Osteopathie einreichen")
        AppScreen.tap("Professionelle Zahnreinigung")
        AppScreen.await("Die Einreichung zur Zahnreinigung ist gerade gesperrt.")
        AppScreen.click("OK")
        AppScreen.tap("Osteopathie")
        AppScreen.await("Osteopathie-Rechnungen werden derzeit langsamer bearbeitet.")
        AppScreen.click("Weiter")
        AppScreen.settle { "Rechnung zur Osteopathie einreichen" !in it }

        AppScreen.settle { webView.lastLoadedUrl != null }
        assertEquals("https://app.test.example/formulare/osteopathie", webView.lastLoadedUrl)
        val headers = webView.lastAdditionalHttpHeaders
        assertEquals("6.0.0", headers["X-App-Version"])
        assertTrue(headers.toString(), headers["Authorization"]!!.length > "Bearer ".length && headers["X-Zitadel-Token"]!!.length > "Bearer ".length)
        // the web form server takes the page with these headers
        val page = Request.Builder().url(webView.lastLoadedUrl).headers(headers.toHeaders()).build()
        assertEquals(200, OkHttpClient().newCall(page).execute().use { it.code })
        // the page's script calls the bridge the app added as "bigAppForms"
        val bridge = webView.getJavascriptInterface("bigAppForms") as AngularFormsJsInterface
        // the page starts: the app hands it the user's token through localStorage
        AppScreen.settle { "localStorage" in webView.lastEvaluatedJavascript.orEmpty() }
        assertTrue(webView.lastEvaluatedJavascript, "\"isEmbeddedInMobileApp\": true" in webView.lastEvaluatedJavascript)
        bridge.formLoaded()

        // the page asks for a file; the user picks a document, which the app posts to the form's upload url
        val uploads = File("target/standins/uploads")
        val earlier = uploads.list().orEmpty().toSet()
        fun uploaded() = uploads.listFiles().orEmpty().filter { it.name !in earlier && it.name.endsWith("rechnung-osteo.pdf") }
        bridge.clickFileUpload("attachment", "/upload/form_ostepathie")
        val document = Uri.parse("content://com.example.files/rechnung-osteo.pdf")
        shadowOf(app.contentResolver).registerInputStream(document, "%PDF-1.4 Rechnung Osteopathie".byteInputStream())
        AppScreen.await("Dokument auswählen")
        AppScreen.tap("Dokument auswählen")
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(document))
        AppScreen.settle { uploaded().isNotEmpty() }
        assertEquals("%PDF-1.4 Rechnung Osteopathie", uploaded().single().readText())
        assertEquals("window.dispatchEvent(event);", webView.lastEvaluatedJavascript)

        // the page offers a PDF: the download carries the user's token, the finished file goes to a PDF viewer
        bridge.clickPdfDownload("https://app.test.example/formulare/osteopathie/bestaetigung.pdf")
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val request = shadowOf((0L..9L).firstNotNullOf { downloads.getRequest(it) })
        assertTrue(request.requestHeaders.toString(), request.requestHeaders.any { it.first == "Authorization" && it.second.length > "Bearer ".length })
        request.status = DownloadManager.STATUS_SUCCESSFUL
        shadowOf(app).clearNextStartedActivities()
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        AppScreen.settle { shadowOf(app).peekNextStartedActivity() != null }
        val viewer = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", viewer.type)

        main.onBackPressedDispatcher.onBackPressed()
        AppScreen.await("Formular verlassen?")
        AppScreen.click("Abbrechen")
        assertTrue("Formular verlassen?" !in AppScreen.texts())
        main.onBackPressedDispatcher.onBackPressed()
        AppScreen.await("Formular verlassen?")
        AppScreen.click("Verlassen")
        AppScreen.await("Rechnung zur Osteopathie einreichen")
    }
}
