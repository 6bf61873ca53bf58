package com.selrorel.session

import com.selrorel.AppScreen
import com.selrorel.login.Login
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 12: the backend refusing the token forces the logout. (A class of its own: one sign-in per JVM, see pom.xml.) */
@RunWith(RobolectricTestRunner::class)
class ForcedLogoutTest {
    @Test
    fun theBackendRefusingTheTokenForcesTheLogout() {
        val main = Login.toDashboard()
        Login.iamControl("end-sessions")
        Login.toProfile(main)
        AppScreen.await("Willkommen bei meine BIG")
    }
}
