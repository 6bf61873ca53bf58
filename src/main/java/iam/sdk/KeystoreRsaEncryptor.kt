/*
 * Encrypts a byte array once, at construction, with an RSA public key kept in the Android keystore
 * under the given alias plus an -oaep suffix. init opens the keystore, builds the OAEP parameters,
 * obtains a key pair from loadKeyPair and stores the encrypted bytes in cipherText. loadKeyPair
 * reuses a readable stored entry and otherwise generates a 4096-bit pair.
 */
package iam.sdk

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

internal class KeystoreRsaEncryptor(alias: String, data: ByteArray) : IamTag {
    private val keyStore: KeyStore
    private val keyAlias: String
    val parameterSpec: OAEPParameterSpec

    val cipherText: ByteArray

    init {
        val spec = KeyGenSpecFactory.curveSpec
        keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        // With alias "user" the entry is "user-oaep", so later instances built with the same alias
        // find and reuse the stored pair.
        keyAlias = "$alias-oaep"
        // SHA-256 is the main digest and MGF1 uses SHA-1. The same spec object is handed to
        // Cipher.init, so the padding runs with exactly these parameters.
        parameterSpec = OAEPParameterSpec(
            "SHA-256", "MGF1",
            MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT
        )

        val keyPair = loadKeyPair()
        cipherText = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding").apply {
            init(Cipher.ENCRYPT_MODE, keyPair.public, parameterSpec)
        }.doFinal(data)
    }

    fun loadKeyPair(): KeyPair {
        if (keyStore.containsAlias(keyAlias)) {
            try {
                val key = keyStore.getKey(keyAlias, null) as PrivateKey
                val public = keyStore.getCertificate(keyAlias).publicKey
                return KeyPair(public, key)
            } catch (e: Exception) {
                // an unreadable entry is dropped and a new key pair is generated below
                keyStore.deleteEntry(keyAlias)
            }
        }

        val gen = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_RSA,
            keyStore.provider
        )

        val spec = KeyGenParameterSpec.Builder(
            keyAlias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
            .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
            .setKeySize(4096)
            .build()

        gen.initialize(spec, SecureRandom.getInstanceStrong())
        return gen.generateKeyPair()
    }
}
