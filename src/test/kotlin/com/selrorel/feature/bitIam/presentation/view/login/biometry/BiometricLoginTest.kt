package com.selrorel.feature.bitIam.presentation.view.login.biometry

import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.lifecycle.ViewModelProvider
import com.selrorel.AppScreen
import com.selrorel.MainActivity
import com.selrorel.login.Login
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** Job 6: after the biometry setup, a later start signs in with the fingerprint (BiometricPrompt with the app's cipher). */
@RunWith(RobolectricTestRunner::class)
class BiometricLoginTest {
    /**
     * The user touches the sensor: the prompt the app shows succeeds with the cipher the app gave it (Robolectric's
     * shadow answers without a crypto object, so its session's callback gets one here).
     */
    private fun touchSensor(main: MainActivity) {
        AppScreen.settle { ShadowBiometricPrompt.getCurrentPrompt() != null }
        val session = ReflectionHelpers.getStaticField<Any>(ShadowBiometricPrompt::class.java, "currentAuthenticateSession")
        val vm = ViewModelProvider(main)[BiometricViewModel::class.java]
        val cipher = ReflectionHelpers.getField<androidx.biometric.BiometricPrompt.CryptoObject>(vm, "mCryptoObject").cipher!!
        val result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult::class.java,
            from(BiometricPrompt.CryptoObject::class.java, BiometricPrompt.CryptoObject(cipher)), from(Int::class.javaPrimitiveType, 2))
        ReflectionHelpers.getField<BiometricPrompt.AuthenticationCallback>(session, "callback").onAuthenticationSucceeded(result)
        AppScreen.settle { true }
    }

    @Test
    fun laterStartSignsInWithBiometrics() {
        val main = Login.launchToWelcome()
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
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
        touchSensor(later)
        AppScreen.await("Profil")
    }
}
