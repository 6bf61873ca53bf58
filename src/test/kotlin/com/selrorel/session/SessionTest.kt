package com.selrorel.session

import com.selrorel.AppScreen
import com.selrorel.login.Login
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 12: the session ends with the logout from the profile (ForcedLogoutTest: when the backend refuses its token); the
 * welcome screen's switch to another account clears the app (legal consent again) and starts that account's sign-in
 * (this device is still bound to the seeded account, so it asks for the app code).
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Test
    fun logoutFromTheProfileEndsTheSessionThenTheUserSwitches() {
        val main = Login.toDashboard()
        Login.toProfile(main)
        AppScreen.await("Abmelden")
        AppScreen.click("Abmelden")
        AppScreen.await("Möchten Sie sich wirklich abmelden?")
        AppScreen.click("Abmelden", 1)
        AppScreen.await("Willkommen bei meine BIG")
        AppScreen.click("Mit anderem Konto anmelden")
        AppScreen.click("Fortfahren")
        AppScreen.await("Zustimmen und fortfahren")
        AppScreen.acceptConsent()
        assertTrue(Login.browser(main).path!!.endsWith("/openid-connect/auth"))
        AppScreen.await("Bitte geben Sie Ihren App-Code ein.")
    }
}
