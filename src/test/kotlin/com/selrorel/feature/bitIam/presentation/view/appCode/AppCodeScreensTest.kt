/*
 * Signs in from the welcome screen and types codes into the set-app-code screen, waiting after
 * each for the text that names the rule it breaks. A valid code moves on to the repeat screen.
 * There, a different code shows the mismatch message, and the same code completes the setup.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode

import com.selrorel.AppScreen
import com.selrorel.login.Login
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 5: the set-app-code screen shows the rules it breaks, and the repeated code must match. */
@RunWith(RobolectricTestRunner::class)
class AppCodeScreensTest {
    @Test
    fun setAppCodeShowsTheBrokenRuleAndTheRepeatedCodeMustMatch() {
        Login.signIn(Login.launchToWelcome())
        AppScreen.await("So schützen Sie Ihre Daten")
        AppScreen.click("Weiter")
        // The rule message is awaited right after typing, with no button pressed in between.
        AppScreen.type("444444")
        AppScreen.await("nicht aus gleichen Ziffern")
        AppScreen.type("987654")
        AppScreen.await("keine absteigende Zahlenfolge")
        AppScreen.type(Login.APP_CODE)
        AppScreen.click("Weiter")
        AppScreen.await("zur Bestätigung erneut ein")
        // 135790 passes every rule on its own, so only the mismatch with the first code can be
        // reported.
        AppScreen.type("135790")
        AppScreen.await("Die App-Codes stimmen nicht überein.")
        AppScreen.type(Login.APP_CODE)
        AppScreen.click("Bestätigen")
        AppScreen.await("Geschafft!")
    }
}
