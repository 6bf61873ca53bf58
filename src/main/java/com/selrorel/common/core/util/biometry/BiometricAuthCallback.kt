package com.selrorel.common.core.util.biometry

import androidx.biometric.BiometricPrompt

/**
 * This class is an extension of [BiometricPrompt.AuthenticationCallback] that provides
 * callback functions for successful authentication, authentication error, and authentication failed.
 *
 * The [onSuccess] callback is called when the biometric authentication is successful.
 * The [onError] callback is called when there is an error during biometric authentication.
 * The [onFailed] callback is called when the biometric authentication fails.
 */
internal class BiometricAuthCallback(
    private val onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
    private val onError: (Int, String) -> Unit,
    private val onFailed: () -> Unit
) : BiometricPrompt.AuthenticationCallback() {
    /**
     * Called when the fingerprint authentication
     * has successfully completed.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        onSuccess.invoke(result)
    }

    /**
     * Called when an unrecoverable error has been encountered
     * and the operation is complete. No additional fingerprint data will be
     * received.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        // The framework message is passed on as a plain String together with its error code.
        onError(errorCode, errString.toString())
    }

    /**
     * Called when the fingerprint authentication fails.
     * This does not cause any other callback to occur but is called whenever
     * the fingerprint is invalid. Examples of this would be the user presses
     * with their finger and it is not identified or whenever the user presses
     * with the same finger twice while trying to capture the next image of
     * their finger to identify.
     */
    override fun onAuthenticationFailed() {
        // This can fire several times per prompt. Only success or an error ends the prompt.
        super.onAuthenticationFailed()
        onFailed.invoke()
    }
}
