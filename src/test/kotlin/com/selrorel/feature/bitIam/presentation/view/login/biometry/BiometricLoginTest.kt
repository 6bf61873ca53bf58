package com.selrorel.feature.bitIam.presentation.view.login.biometry

import com.selrorel.AppScreen
import com.selrorel.login.Login
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 6: after the biometry setup, a later start signs in with the fingerprint (BiometricPrompt with the app's cipher).
 * Job 10 with biometry active: a pending external approval is approved with the fingerprint.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricLoginTest {
    @Test
    fun laterStartSignsInWithBiometricsAndApprovesAnExternalRequestWithThem() {
        val main = Login.launchToWelcome()
        Login.biometricSensor()
        Login.signIn(main)
        Login.defineAppCode()
        AppScreen.click("Schließen")
        AppScreen.await("Schneller anmelden mit Biometrie")
        AppScreen.click("Biometrie aktivieren")
        AppScreen.await("So funktioniert die Identifizierung")
        AppScreen.click("Weiter")
        AppScreen.await("Profil")
        val later = Login.restart()
        AppScreen.click(AppScreen.texts().first { it.startsWith("Als ") || it == "Anmelden" })
        Login.touchSensor(later)
        AppScreen.await("Profil")
        val jti = JSONObject(Login.iamControl("external-step-up", "human-readable-identification" to "K7-0815")).getString("jti")
        AppScreen.backgroundAndBack()
        AppScreen.await("K7-0815")
        AppScreen.click("Bestätigen")
        Login.touchSensor(later)
        AppScreen.await("Erfolgreich bestätigt")
        assertEquals("DONE", JSONObject(Login.iamControl("step-up/$jti")).getString("state"))
    }
}
