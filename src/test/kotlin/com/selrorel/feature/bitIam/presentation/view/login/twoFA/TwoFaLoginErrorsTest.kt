package com.selrorel.feature.bitIam.presentation.view.login.twoFA

import com.selrorel.AppScreen
import com.selrorel.login.Login
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 7: wrong codes count down; a disabled device locks the app. (A class of its own: one sign-in per JVM, see pom.xml.) */
@RunWith(RobolectricTestRunner::class)
class TwoFaLoginErrorsTest {
    @Test
    fun wrongAppCodeShowsTheAttemptsLeftAndADisabledDeviceTheLockedScreen() {
        Login.toDashboard()
        Login.restart()
        Login.toAppCodeLogin()
        AppScreen.type("975310")
        AppScreen.click("Anmelden", 2)
        AppScreen.await("Sie haben noch zwei Versuche.")
        Login.iamControl("disable-devices")
        AppScreen.type(Login.APP_CODE)
        AppScreen.click("Anmelden", 2)
        AppScreen.await("App gesperrt")
    }
}
