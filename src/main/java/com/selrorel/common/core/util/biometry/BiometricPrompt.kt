/*
 * Sets up and runs crypto-bound biometric authentication. Call createBiometricPrompt first with
 * the hosting FragmentActivity and the three result handlers. Then pass the prompt it returns to
 * authenticateWithBiometry together with a Cipher.
 */
package com.selrorel.common.core.util.biometry

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import javax.crypto.Cipher

fun createBiometricPrompt(
    activity: FragmentActivity,
    onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
    onError: (Int, String) -> Unit,
    onFailed: () -> Unit
): BiometricPrompt {
    // Results are delivered on the main thread, so the handlers can touch UI directly.
    val biometricExecutor = ContextCompat.getMainExecutor(activity)
    val callback = BiometricAuthCallback(onSuccess, onError, onFailed)
    return BiometricPrompt(
        activity,
        biometricExecutor,
        callback
    )
}

fun authenticateWithBiometry(
    biometricPrompt: BiometricPrompt,
    title: String,
    cancelText: String,
    cipher: Cipher
) {
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setAllowedAuthenticators(
            BIOMETRIC_STRONG
        )
        .setConfirmationRequired(false)
        .setTitle(title)
        .setNegativeButtonText(cancelText)
        .build()
    // Wrapping the Cipher in a CryptoObject requires BIOMETRIC_STRONG, which is why only strong
    // authenticators are allowed.
    biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
}
