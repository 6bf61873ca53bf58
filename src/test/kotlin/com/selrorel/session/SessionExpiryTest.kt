package com.selrorel.session

import com.selrorel.AppScreen
import com.selrorel.login.Login
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 12: the app refreshes its short-lived token; when the refreshed token says the session ends within a minute, the
 * dialog counts down, and "stay signed in" with the app code renews the session; its "Abmelden", or its countdown
 * running out, signs out to the welcome screen.
 */
@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {
    private fun secondsLeft() = AppScreen.texts().firstNotNullOf { Regex("(\\d+) Sekunden").find(it)?.groupValues?.get(1)?.toInt() }

    @Test
    fun theSessionEndDialogCountsDownAndRenewsOrEndsTheSession() {
        val main = Login.toDashboard { Login.iamControl("lifetimes", "accessToken" to "30") }
        Login.iamControl("session-ends-in", "seconds" to "65")
        AppScreen.await("Sitzung läuft ab")
        val first = secondsLeft()
        AppScreen.settle { secondsLeft() <= first - 2 }
        assertTrue(secondsLeft() in 1..first - 2)
        AppScreen.click("Angemeldet bleiben")
        AppScreen.await("Bitte geben Sie Ihren App-Code ein.")
        AppScreen.type(Login.APP_CODE)
        AppScreen.click("Anmelden", 2)
        AppScreen.await("Profil")
        AppScreen.settle { false }
        assertTrue(!AppScreen.has("Sitzung läuft ab"))
        signedOut("60") { AppScreen.click("Abmelden") }
        Login.toAppCodeLogin()
        AppScreen.type(Login.APP_CODE)
        AppScreen.click("Anmelden", 2)
        AppScreen.await("Profil")
        signedOut("20") {
            val end = System.currentTimeMillis() + secondsLeft() * 1000L
            AppScreen.settle { "Sitzung läuft ab" !in it }
            assertTrue(System.currentTimeMillis() >= end - 2000)
        }
    }

    /** The session ends in [seconds]: the dialog shows, [end] ends it (a button or the countdown), the welcome screen without dialog. */
    private fun signedOut(seconds: String, end: () -> Unit) {
        Login.iamControl("session-ends-in", "seconds" to seconds)
        AppScreen.await("Sitzung läuft ab")
        end()
        AppScreen.await("Willkommen bei meine BIG")
        assertTrue(!AppScreen.has("Sitzung läuft ab"))
    }
}
