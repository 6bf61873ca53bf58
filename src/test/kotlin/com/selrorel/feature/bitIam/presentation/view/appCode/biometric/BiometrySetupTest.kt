/*
 * Sets the biometric manager shadow to report a usable strong biometric, then signs in and defines
 * the app code. It accepts the biometrics offer that follows and expects the identification
 * explanation next.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric

import android.hardware.biometrics.BiometricManager
import com.selrorel.AppScreen
import com.selrorel.login.Login
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** Job 6: after the app code, a device with an enrolled strong biometric activates biometrics for the login. */
@RunWith(RobolectricTestRunner::class)
class BiometrySetupTest {
    @Test
    fun activatingBiometricsAfterTheAppCodeContinuesToTheIdentification() {
        val main = Login.launchToWelcome()
        // setCanAuthenticate(true) and the BIOMETRIC_STRONG type together describe an enrolled
        // strong biometric; both are set before Login.signIn starts the setup flow.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        Login.signIn(main)
        Login.defineAppCode()
        // Closes the app-code success screen; the biometrics offer is expected right after it.
        AppScreen.click("Schließen")
        AppScreen.await("Schneller anmelden mit Biometrie")
        AppScreen.click("Biometrie aktivieren")
        AppScreen.await("So funktioniert die Identifizierung")
    }
}
