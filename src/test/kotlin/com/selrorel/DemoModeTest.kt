package com.selrorel

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 3: demo mode, without login. The OGS data comes from the JSON files in assets/demo (the backend stand-in answers 401 without
 * a session); the CMS still comes from the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // the tile grid is lazy: a tall screen composes every tile
class DemoModeTest {
    @Test
    fun theDemoPinOpensTheDashboardAndTabsFromTheDemoAssets() {
        val main = AppScreen.launchToWelcome()
        AppScreen.press("BitIamWelcomeScreen", until = "Demo-Modus")
        AppScreen.type("123456")
        AppScreen.click("Weiter")
        assertFalse("DEMO" in AppScreen.await("Demo-Modus"))
        AppScreen.type("010725")
        AppScreen.click("Weiter")
        // the dashboard with the demo banner; the profile tab's KVNR and address from insurant_profile.json
        AppScreen.await("DEMO")
        AppScreen.tap("Profil")
        AppScreen.await("A123456780")
        AppScreen.await("Musterstraße 12")
        // the other tabs and the dashboard's tiles: inquiries, inbox, sick notes and bonus from the demo files
        fun back() = main.onBackPressedDispatcher.onBackPressed()
        AppScreen.tap("Start")
        AppScreen.await("Hallo")
        listOf(
            "Meine Vorgänge, Kachel" to "Erstattung Osteopathie", "Postfach, Kachel" to "Ihre Bonusgutschrift 2026",
            "Krankmeldungen, Kachel" to "Akute Infektion der oberen Atemwege",
        ).forEach { (tile, data) ->
            AppScreen.tap(tile)
            AppScreen.await(data)
            back()
            AppScreen.await("Hallo")
        }
        AppScreen.tap("BIGtionär")
        AppScreen.await("Willkommen beim BIGtionär")
        listOf("Maßnahmen sammeln", "Bonus erhalten", "Nachweisbogen herunterladen").forEach {
            AppScreen.tap("Weiter")
            AppScreen.await(it)
        }
        back()
        assertTrue("120" in AppScreen.await("Ihr BIGtionär"))
        AppScreen.tap("Anträge")
        AppScreen.await("Erstattungen")
    }
}
