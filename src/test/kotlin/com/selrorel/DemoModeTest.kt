package com.selrorel

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 3: demo mode, without login. The OGS data comes from the JSON files in assets/demo (the backend stand-in answers 401 without
 * a session); the CMS still comes from the backend.
 */
@RunWith(RobolectricTestRunner::class)
class DemoModeTest {
    @Test
    fun theDemoPinOpensTheDashboardAndTabsFromTheDemoAssets() {
        AppScreen.launchToWelcome()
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
    }
}
