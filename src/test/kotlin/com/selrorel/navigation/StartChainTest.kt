/*
 * Each class drives the app's start through AppScreen under one condition (offline, a failing
 * form-nodes call, an active or notifying "meinebig" lock, a stored crash flag) and checks the
 * dialog that condition raises and whether the start then reaches its end. The lock tests change
 * the backend's lock through editLock and always restore SEED_LOCK in a finally block, so a failed
 * assertion does not leave an active lock for later runs.
 */
package com.selrorel.navigation

import androidx.test.core.app.ApplicationProvider
import com.selrorel.AppScreen
import com.selrorel.Backend
import com.selrorel.MainApplication
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Job 1 (start) and job 25 (section lock "meinebig"): the start chain's branches other than the happy path (AppStartTest).
// One class each: each test class runs in a JVM of its own (pom.xml), and the app's windows of an earlier test in the
// same JVM stall the next start.

@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    @Test
    fun offlineShowsTheNoInternetDialogAndRetryingOnlineProceeds() {
        // Starting offline must stop at the dialog; only after the device comes online does the
        // retry reach the start's end.
        AppScreen.launch(online = false)
        AppScreen.await("Keine Internetverbindung")
        AppScreen.deviceOnline()
        AppScreen.click("Erneut versuchen")
        AppScreen.awaitStartEnd()
    }
}

@RunWith(RobolectricTestRunner::class)
class FormNodesOutageTest {
    @Test
    fun aFailingCmsShowsTheErrorDialogInsteadOfKeepingTheSplash() {
        Backend.outage("/api/form-nodes")
        val main = AppScreen.launch()
        AppScreen.await("Fehler")
        // Seeing the dialog is not enough: the splash flag must also be cleared, or the splash
        // would stay on top.
        assertFalse(main.navigationEventViewModel.isSplashScreenVisible())
    }
}

@RunWith(RobolectricTestRunner::class)
class ClosedSectionLockTest {
    @Test
    fun aClosedSectionLockForMeineBigBlocksTheStartUntilLifted() {
        // A JSON fragment without braces, spliced into the full object on the next line, so the
        // body sent is one object with active true.
        val lock = """"title": "Wartung", "ctaText": "Erneut versuchen", "actions": ["close"]"""
        editLock("""{"active": true, $lock, "message": "meine BIG wird gewartet."}""")
        try {
            AppScreen.launch()
            AppScreen.await("meine BIG wird gewartet.")
            // the editor changes the text: retrying reads the lock again and stays blocked
            editLock("""{"message": "Noch eine Stunde."}""")
            AppScreen.click("Erneut versuchen")
            AppScreen.await("Noch eine Stunde.")
            // Neither the legal notice nor the welcome screen may appear while the lock is active.
            assertFalse(AppScreen.has("Rechtliche Hinweise") || AppScreen.has("Willkommen bei meine BIG"))
            editLock("""{"active": false}""")
            AppScreen.click("Erneut versuchen")
            AppScreen.awaitStartEnd()
        } finally {
            // Runs even when an assertion fails, putting back the inactive seeded lock.
            editLock(SEED_LOCK)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class NotifySectionLockTest {
    @Test
    fun aNotifyLockIsShownOnceAndTheStartGoesOn() {
        // Title, button and action are not sent: the seeded "OK" and "notify" apply, which is why
        // "OK" is clicked below.
        editLock("""{"active": true, "message": "Neue Funktionen sind da."}""")
        try {
            AppScreen.launch()
            AppScreen.await("Neue Funktionen sind da.")
            AppScreen.click("OK")
            AppScreen.awaitStartEnd()
            AppScreen.relaunch()
            // After the restart the notice must not appear again, though the lock is still active.
            assertFalse("Neue Funktionen sind da." in AppScreen.awaitStartEnd())
        } finally {
            editLock(SEED_LOCK)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class CrashReportOfferTest {
    @Test
    fun afterACrashTheNextStartOffersTheReport() {
        AppScreen.launch()
        AppScreen.awaitStartEnd()
        // what the app's uncaught-exception handler stores
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // Sets the flag directly, in place of a real crash; runBlocking waits for the suspending
        // write.
        runBlocking { app.appDataStore.setAppCrashed(true) }
        AppScreen.relaunch()
        AppScreen.await("Fehlerbericht senden?")
        AppScreen.click("Senden")
        AppScreen.await("Vielen Dank! Ihr Fehlerbericht wurde gesendet.")
        AppScreen.click("OK")
        AppScreen.awaitStartEnd()
        // Sending the report must reset the stored flag.
        assertEquals(false, runBlocking { app.appDataStore.isAppCrashed(null) })
    }

}

/**
 * Inactive, so a run that starts from this state shows no lock.
 */
private const val SEED_LOCK = """{"active": false, "title": "Alter Hinweis", "message": "Dieser Hinweis ist abgeschaltet.", "ctaText": "OK", "actions": ["notify"]}"""

/** A CMS editor changes the "meinebig" section lock (the backend stand-in's CMS state). */
private fun editLock(fields: String) {
    val connection = URL("https://app.test.backend.example/stand-in/section-locks/meinebig-3").openConnection() as HttpURLConnection
    connection.requestMethod = "PUT"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write(fields.toByteArray()) }
    // Any status other than 204 fails the test here, before the app reads a lock that was never
    // changed.
    assertEquals(204, connection.responseCode)
}
