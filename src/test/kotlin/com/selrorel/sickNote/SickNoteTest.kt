package com.selrorel.sickNote

import android.content.Intent
import com.selrorel.AppScreen
import com.selrorel.Backend
import com.selrorel.login.Login
import java.time.Year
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
        // eleven more notes two years back (one is seeded): pages of ten and two
        val year = Year.now().value - 2
        repeat(11) { addSickNote("$year-03-%02d".format(it + 1)) }
        AppScreen.tap("Krankmeldungen, Kachel")
        AppScreen.await("Hier finden Sie Ihre Arbeitsunfähigkeitsbescheinigungen.")
        AppScreen.click("$year")
        assertFalse(AppScreen.await("09.03.$year").any { "11.03.$year" in it })
        // the list hands its notes to the pages on each redraw; the page turned stays
        AppScreen.tap("Nächste Seite")
        AppScreen.await("11.03.$year")
        AppScreen.tap("Vorherige Seite")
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

/** A doctor's practice sends a sick note (the backend stand-in copies the seed's first note to that day). */
private fun addSickNote(day: String) = Backend.post("https://app.test.backend.example/stand-in/sick-notes", listOf("date" to day))
