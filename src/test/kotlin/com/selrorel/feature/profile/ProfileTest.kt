/*
 * Exercises the signed-in profile screen in order: the shown personal data, copying the insurance
 * number to the clipboard, each account-console link and the biometry switch. Console.opened takes
 * the page each label launched. Biometry is made available on the shadow manager before the switch
 * is used, then turned on with the app code and off again.
 */
package com.selrorel.feature.profile

import android.content.ClipboardManager
import android.hardware.biometrics.BiometricManager
import com.selrorel.AppScreen
import com.selrorel.login.Console
import com.selrorel.login.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** Job 20 (the change of app code: ChangeAppCodeTest; the logout: SessionTest). */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @Test
    fun profileShowsTheDataCopiesTheKvnrOpensTheAccountConsoleAndTogglesBiometry() {
        val app = RuntimeEnvironment.getApplication()
        Login.toProfile(Login.toDashboard())
        // the backend's profile and mail delivery (consent EINW_MEINEBIG_POST), the identity server's verification e-mail
        val profile = AppScreen.await("erika.mustermann@example.org")
        listOf("A123456789", "Musterstraße 12", "E-Mail privat: max.mustermann@example.org", "Per Brief")
            .forEach { assertTrue("$it in $profile", it in profile) }

        AppScreen.click("Versichertennummer kopieren")
        assertEquals("A123456789", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)

        // Each label must open the console host with a URL fragment starting with its section.
        // Console.opened consumes the started activity, so the labels are checked one at a time.
        mapOf(
            "Passwort ändern" to "/password", "E-Mail-Adresse ändern" to "/email", "Geräte verwalten" to "/devices",
            "Konto löschen" to "/delete-account", "Anmeldeanfragen prüfen" to "/additional-device-bind-request",
        ).forEach { (label, section) ->
            AppScreen.click(label)
            val page = Console.opened()
            assertEquals(label, "qt.iam.example", page.host)
            assertTrue(label, page.fragment!!.startsWith(section))
        }

        // A strong biometric authenticator is reported as usable, so the switch below can enable
        // biometry.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        // the switch (described by its test id)
        val biometrySwitch = "input-ProfileScreen_MyAccountCard_BiometryLabel"
        AppScreen.click(biometrySwitch)
        AppScreen.await("Bitte geben Sie Ihren App-Code ein.")
        AppScreen.type(Login.APP_CODE)
        AppScreen.click("Anmelden", 2)
        AppScreen.await("Aktiviert")
        AppScreen.click(biometrySwitch)
        // Turning biometry off asks for confirmation first.
        AppScreen.click("Deaktivieren")
        AppScreen.await("Deaktiviert")
    }
}
