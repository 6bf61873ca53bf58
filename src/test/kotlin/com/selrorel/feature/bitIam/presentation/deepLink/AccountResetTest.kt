package com.selrorel.feature.bitIam.presentation.deepLink

import com.selrorel.AppScreen
import com.selrorel.login.Console
import com.selrorel.login.Login
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 27: a forgotten app code is reset in the account console; its link back ends the 2FA session (a new app code). */
@RunWith(RobolectricTestRunner::class)
class AccountResetTest {
    @Test
    fun accountResetReturnsToTheWelcomeScreenAndTheNextLoginDefinesANewAppCode() {
        Login.toDashboard()
        Login.restart()
        Login.toAppCodeLogin()
        AppScreen.click("App-Code vergessen?")
        Console.openInApp(Console.submit(Console.opened(), "account-reset"))
        AppScreen.await("Willkommen bei meine BIG")
        // the person stays signed in at the identity server (1FA): the login still names them
        val welcome = AppScreen.await("Als ")
        AppScreen.click(welcome.first { it.startsWith("Als ") })
        AppScreen.await("So schützen Sie Ihre Daten")
    }
}
