package com.selrorel.feature.bitIam.presentation.deepLink

import com.selrorel.AppScreen
import com.selrorel.MainApplication
import com.selrorel.login.Console
import com.selrorel.login.Login
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 27: the account deleted in the account console; its link back signs the person out of the app. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletedTest {
    @Test
    fun deletedAccountSignsOutToTheWelcomeScreen() {
        val main = Login.toDashboard()
        Login.toProfile(main)
        AppScreen.click("Konto löschen")
        Console.openInApp(Console.submit(Console.opened(), "delete-account"))
        AppScreen.await("Willkommen bei meine BIG")
        // the sign-out goes on while the welcome screen shows: the identity SDK's session ends, the person's name goes
        val app = RuntimeEnvironment.getApplication() as MainApplication
        AppScreen.settle { "Anmelden" in it && !runBlocking { app.bitIamApi.has1FASession() } }
        AppScreen.click("Anmelden")
        // signed out: the login starts over at the identity server's sign-in page, not with the app code
        AppScreen.settle { shadowOf(main).peekNextStartedActivityForResult() != null }
        assertEquals(AuthorizationManagementActivity::class.java.name, shadowOf(main).nextStartedActivityForResult?.intent?.component?.className)
    }
}
