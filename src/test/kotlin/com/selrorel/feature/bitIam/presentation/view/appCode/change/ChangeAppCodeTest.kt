/*
 * Changes the app code from the profile in three steps: the current code, the new code, then the
 * new code again. It then restarts the app and logs in with the new code. Reaching "Profil" after
 * the restart shows that the stored code was replaced, not only accepted on the change screens.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change

import com.selrorel.AppScreen
import com.selrorel.login.Login
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 11: change the app code from the profile; the next login takes the new one. */
@RunWith(RobolectricTestRunner::class)
class ChangeAppCodeTest {
    @Test
    fun profileChangesTheAppCodeAndTheNextLoginTakesTheNewOne() {
        // Six digits, not all the same and not a run of consecutive ascending or descending
        // digits, so the set step accepts it.
        val newCode = "864209"
        Login.toProfile(Login.toDashboard())
        AppScreen.await("App-Code ändern")
        AppScreen.click("App-Code ändern")
        AppScreen.await("Bitte geben Sie Ihren aktuellen App-Code ein.")
        AppScreen.type(Login.APP_CODE)
        AppScreen.click("Weiter")
        AppScreen.await("Bitte legen Sie Ihren neuen sechsstelligen App-Code fest.")
        AppScreen.type(newCode)
        AppScreen.click("Weiter")
        AppScreen.await("Bitte geben Sie Ihren neuen App-Code zur Bestätigung erneut ein.")
        AppScreen.type(newCode)
        AppScreen.click("Bestätigen")
        AppScreen.await("App-Code geändert")
        // After the restart the test goes through the app-code login again, where only the new
        // code is typed.
        Login.restart()
        Login.toAppCodeLogin()
        AppScreen.type(newCode)
        AppScreen.click("Anmelden", 2)
        AppScreen.await("Profil")
    }
}
