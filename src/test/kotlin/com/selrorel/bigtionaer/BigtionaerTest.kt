package com.selrorel.bigtionaer

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.selrorel.AppScreen
import com.selrorel.Backend
import com.selrorel.login.Login
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class BigtionaerTest {
    /**
     * Job 17: the BIGtionär tab's onboarding, the measures (booked, open) with the verification sheet, the overview with
     * the current catalog, the payment option changed to PAYBACK and back to cash as the backend holds it, the onboarding
     * not shown again, then (the member on the plus bonus) the plus-bonus upload form.
     */
    @Test
    fun onboardingMeasuresPaymentOptionAndPlusBonusForm() {
        val main = Login.toDashboard()
        AppScreen.await("Hallo Max!")
        val app = RuntimeEnvironment.getApplication()
        AppScreen.tap("BIGtionär")
        AppScreen.await("Willkommen beim BIGtionär")
        AppScreen.tap("Weiter")
        AppScreen.await("Maßnahmen sammeln")
        AppScreen.tap("Weiter")
        AppScreen.await("Bonus erhalten")
        AppScreen.tap("Weiter")

        // the booked measures by report date, then the open ones by name
        val order = listOf("Gesundheits-Check-up", "Zahnvorsorge", "Offene Maßnahmen", "Mitgliedschaft Sportverein", "Normaler Blutdruck", "Rückenkurs")
        assertEquals(order, AppScreen.await("Offene Maßnahmen").filter { it in order })
        shadowOf(app).clearNextStartedActivities()
        AppScreen.tap("Nachweisbogen herunterladen")
        AppScreen.settle { shadowOf(app).peekNextStartedActivity() != null }
        val view = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", view.type)
        // the viewer gets the app's cache file through its FileProvider
        val pdf = File(app.cacheDir, view.data!!.lastPathSegment!!).readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && "Nachweisbogen BIGtionaer 2026" in pdf)

        main.onBackPressedDispatcher.onBackPressed()
        assertTrue("70" in AppScreen.await("Auszahlung wählen"))
        AppScreen.tap("Auszahlung wählen")
        AppScreen.await("01.02.2026 - 31.01.2027")
        AppScreen.click("PAYBACK Punkte")
        AppScreen.click("Auszahlung bestätigen")
        AppScreen.await("Ihre Auswahl wurde gespeichert.")
        assertEquals(3, paymentStatus().getInt("option_id"))
        AppScreen.click("OK")
        // the catalog read again: the option has a date now, and the summary opens with it chosen
        AppScreen.await("Auszahlung ändern")
        AppScreen.tap("Auszahlung ändern")
        assertFalse("Wie möchten Sie Ihren Bonus erhalten?" in AppScreen.await("01.02.2026 - 31.01.2027"))
        AppScreen.click("Überweisung auf mein Konto")
        AppScreen.click("Auszahlung bestätigen")
        AppScreen.await("Ihre Auswahl wurde gespeichert.")
        assertEquals(1, paymentStatus().getInt("option_id"))
        AppScreen.click("OK")
        AppScreen.await("Auszahlung ändern")
        // the onboarding once seen, the tab opens the overview
        AppScreen.tap("Start")
        AppScreen.await("Hallo Max!")
        AppScreen.tap("BIGtionär")
        assertFalse("Willkommen beim BIGtionär" in AppScreen.await("Auszahlung ändern"))

        // the insurer puts the member on the plus bonus; the upload action reloads the catalog on return
        paymentStatus("available_options" to "8")
        AppScreen.tap("Nachweis hochladen")
        AppScreen.await("Maßnahme eintragen")
        main.onBackPressedDispatcher.onBackPressed()
        AppScreen.await("Formular verlassen?")
        AppScreen.tap("Verlassen")
        AppScreen.await("Ihr PlusBonus")
        AppScreen.click("PlusBonus")
        AppScreen.click("Rechnung einreichen")
        AppScreen.await("PlusBonus-Nachweis")
        assertEquals("https://app.test.example/formulare/plusbonus", shadowOf(webView(main.window.decorView)).lastLoadedUrl)
    }

    private fun paymentStatus(vararg fields: Pair<String, String>) =
        JSONObject(Backend.post("https://app.test.backend.example/stand-in/catalogs/cat-2026/payment-status", fields.toList()))

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class BigtionaerCatalogOutageTest {
    /** Job 17 when the bonus catalogs cannot be loaded: the onboarding says so, and retrying once they are back goes on. */
    @Test
    fun aFailingCatalogRequestOffersARetry() {
        Login.toDashboard()
        AppScreen.await("Hallo Max!")
        Backend.outage("/api/bonus/catalogs")
        AppScreen.tap("BIGtionär")
        AppScreen.await("Zeitüberschreitung")
        Backend.reset()
        AppScreen.click("Erneut versuchen")
        AppScreen.await("Willkommen beim BIGtionär")
        AppScreen.tap("Weiter")
        AppScreen.await("Maßnahmen sammeln")
        AppScreen.tap("Weiter")
        AppScreen.await("Bonus erhalten")
        AppScreen.tap("Weiter")
        AppScreen.await("Offene Maßnahmen")
    }
}
