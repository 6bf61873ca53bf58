/*
 * Generates an EC signing key under one fixed alias in the Android KeyStore, reads its KeyInfo
 * through a KeyFactory of the same provider, and returns its hardware flag. The entry is deleted
 * afterwards, whether or not this succeeds.
 */
package iam.sdk

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore

/**
 * Tells whether this device keeps Android KeyStore keys inside secure hardware, by generating a
 * throwaway EC key and reading its KeyInfo.
 */
internal class SecureHardwareChecker(
    private val context: Context,
) {
    fun check(): Boolean {
        // The AndroidKeyStore must be loaded before use; null means no stream and no password.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        try {
            val keyPair = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, keyStore.provider).apply {
                initialize(
                    KeyGenParameterSpec.Builder(CHECK_ALIAS, KeyProperties.PURPOSE_SIGN)
                        .setDigests(KeyProperties.DIGEST_SHA256)
                        .build()
                )
            }.generateKeyPair()
            // KeyInfo comes only from a KeyFactory of the key's own provider, hence
            // keyStore.provider.
            val factory = KeyFactory.getInstance(keyPair.private.algorithm, keyStore.provider)
            return factory.getKeySpec(keyPair.private, KeyInfo::class.java).isInsideSecureHardware
        } finally {
            // This runs on success and on failure, so the check key never outlives a call.
            keyStore.deleteEntry(CHECK_ALIAS)
        }
    }

    private companion object {
        const val CHECK_ALIAS = "secure-hardware-check"
    }
}
