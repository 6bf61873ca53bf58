package com.selrorel.sickNote

import android.content.Intent
import com.selrorel.AppScreen
import com.selrorel.login.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class SickNoteTest {
    @Test
    fun listsSickNotesByYearShowsTheirDetailsAndOpensTheirPdf() {
        val main = Login.toDashboard()
        AppScreen.await("Hallo Max!")
        AppScreen.tap("Krankmeldungen, Kachel")
        AppScreen.await("Hier finden Sie Ihre Arbeitsunfähigkeitsbescheinigungen.")
        // the seed's notes: two diagnosed in 2026, two in 2025
        AppScreen.click("2025")
        val year2025 = AppScreen.await("Akute Bronchitis")
        assertFalse(year2025.toString(), year2025.any { "Gastroenteritis" in it })
        AppScreen.click("2026")
        AppScreen.await("Gastroenteritis")
        AppScreen.click("Gastroenteritis")
        val details = AppScreen.await("PDF mit Diagnose erstellen")
        assertTrue(details.toString(), "Diagnosen A09.9 G" in details)

        // the PDF is made on the device, with or without the diagnoses, and goes to a PDF viewer of the user's choice
        while (shadowOf(main).nextStartedActivity != null) Unit
        fun pdf(button: String): String {
            AppScreen.click(button)
            AppScreen.settle { shadowOf(main).peekNextStartedActivity() != null }
            val view = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("application/pdf", view.type)
            return main.cacheDir.resolve(view.data!!.lastPathSegment!!).readText(Charsets.ISO_8859_1)
        }
        assertTrue(pdf("PDF mit Diagnose erstellen").contains("(Gastroenteritis) Tj"))
        assertFalse(pdf("PDF ohne Diagnose erstellen").contains("Gastroenteritis"))
    }
}
