package com.selrorel.feature.bitIam.presentation.deepLink

import com.selrorel.AppScreen
import com.selrorel.login.Console
import com.selrorel.login.Login
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 27: a forgotten app code is reset in the account console; its link back ends the 2FA session. */
@RunWith(RobolectricTestRunner::class)
class AccountResetTest {
    @Test
    fun accountResetReturnsToTheWelcomeScreenAndTheNextLoginBindsTheAppAnew() {
        Login.toDashboard()
        Login.restart()
        Login.toAppCodeLogin()
        org.robolectric.shadows.ShadowLog.stream = System.out; timber.log.Timber.plant(timber.log.Timber.DebugTree())
        AppScreen.click("App-Code vergessen?")
        Console.openInApp(Console.submit(Console.opened(), "account-reset"))
        AppScreen.await("Willkommen bei meine BIG")
        // still signed in at the identity server (1FA): the login goes straight on to the app binding
        AppScreen.click(AppScreen.texts().first { it.startsWith("Als ") || it == "Anmelden" })
        // a new app code, and the choice of biometrics is asked for again
        Login.defineAppCode()
        AppScreen.click("Schließen")
        AppScreen.await("Schneller anmelden mit Biometrie")
    }
}
