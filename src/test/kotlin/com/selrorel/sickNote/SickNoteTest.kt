package com.selrorel.sickNote

import com.selrorel.AppScreen
import com.selrorel.login.Login
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class SickNoteTest {
    @Test
    fun listsSickNotesByYearAndShowsTheirDetails() {
        Login.toDashboard()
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
    }
}
