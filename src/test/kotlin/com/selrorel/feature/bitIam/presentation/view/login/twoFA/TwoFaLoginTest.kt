package com.selrorel.feature.bitIam.presentation.view.login.twoFA

import com.selrorel.AppScreen
import com.selrorel.login.Login
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 7: 2FA login with the app code on a later start. */
@RunWith(RobolectricTestRunner::class)
class TwoFaLoginTest {
    @Test
    fun laterStartSignsInWithTheAppCode() {
        Login.toDashboard()
        Login.restart()
        Login.toAppCodeLogin()
        AppScreen.type(Login.APP_CODE)
        AppScreen.click("Anmelden", 2)
        AppScreen.await("Profil")
    }
}
