/*
 * Walks a member who was never asked about digital post through declining it from the inbox tile,
 * then switching delivery on and off in the settings. Each step is checked both on screen and in
 * the backend's recorded consent for the inbox key. @Before clears that consent to null and @After
 * resets the backend, so every run starts unasked.
 */
package com.selrorel.feature.inbox

import com.selrorel.AppScreen
import com.selrorel.Backend
import com.selrorel.login.Login
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 16: post delivery, then switching in the settings. (A class of its own: one sign-in per JVM, see pom.xml.) */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class InboxSettingsTest {
    /** A member who was never asked about the digital inbox. */
    @Before
    fun neverAsked() = Backend.setConsent(INBOX, null)

    @After
    fun reset() = Backend.reset()

    @Test
    fun optsInForPostThenSwitchesDeliveryInTheSettings() {
        Login.toDashboard()
        AppScreen.await("Hallo Max!")
        AppScreen.tap("Postfach, Kachel")
        AppScreen.await("Digitale Post")
        AppScreen.click("Weiter")
        AppScreen.click("Nein, danke")
        AppScreen.await("Postfach deaktiviert")
        // Declining records consent 2; below, switching on records 1 and switching off records 2
        // again.
        assertEquals(2, Backend.consent(INBOX))

        AppScreen.click("Weiter")
        AppScreen.await("Deaktiviert")
        AppScreen.click(TOGGLE)
        AppScreen.await("max.mustermann@example.org")
        AppScreen.click("Bestätigen")
        // Waits for the backend to record the switch before reading the label; texts() becomes the
        // failure message.
        AppScreen.settle { Backend.consent(INBOX) == 1 }
        assertTrue(AppScreen.texts().toString(), "Aktiviert" in AppScreen.texts())
        AppScreen.click(TOGGLE)
        AppScreen.settle { Backend.consent(INBOX) == 2 }
        assertTrue(AppScreen.texts().toString(), "Deaktiviert" in AppScreen.texts())
    }

    private companion object {
        const val INBOX = "EINW_MEINEBIG_POST"
        const val TOGGLE = "Ich möchte meine Post von der BIG digital in mein Postfach erhalten."
    }
}
