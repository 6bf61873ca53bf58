/*
 * Keeps a session secret only as the UTF-8 bytes handed to a KeystoreRsaEncryptor under a fixed
 * key alias; toString rebuilds the plaintext on each call by decrypting with that alias's key
 * pair.
 */
package com.teltalio.epa.iam.sdk.model

import iam.sdk.EncryptedObjectProvider
import iam.sdk.KeystoreRsaEncryptor

import javax.crypto.Cipher

class EpaSessionSecret(encryptedObjectProvider: EncryptedObjectProvider, epaSessionSecret: String) {
    private val encrypted: KeystoreRsaEncryptor =
        KeystoreRsaEncryptor(SESSION_SECRET_KEY_ALIAS, epaSessionSecret.toByteArray(Charsets.UTF_8))

    // Decrypts the stored secret with the private key held under the alias
    override fun toString(): String {
        val pair = encrypted.loadKeyPair()
        // The transformation and the encryptor's parameterSpec must match those used to produce
        // cipherText, or doFinal throws instead of decrypting.
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(Cipher.DECRYPT_MODE, pair.private, encrypted.parameterSpec)
        val bytes = cipher.doFinal(encrypted.cipherText)
        return String(bytes, Charsets.UTF_8)
    }

    private companion object {
        private const val SESSION_SECRET_KEY_ALIAS = "2fa-session-alias"
    }
}
