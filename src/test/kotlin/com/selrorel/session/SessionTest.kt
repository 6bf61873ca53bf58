package com.selrorel.session

import com.selrorel.AppScreen
import com.selrorel.login.Login
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 12: the session ends with the logout from the profile (ForcedLogoutTest: when the backend refuses its token). */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Test
    fun logoutFromTheProfileEndsTheSession() {
        Login.toProfile(Login.toDashboard())
        AppScreen.await("Abmelden")
        AppScreen.click("Abmelden")
        AppScreen.await("Möchten Sie sich wirklich abmelden?")
        AppScreen.click("Abmelden", 1)
        AppScreen.await("Willkommen bei meine BIG")
    }
}
