package com.selrorel.common.datalocal.dataStore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import jakarta.inject.Inject

import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * A utility class for performing encryption and decryption using the Android Keystore.
 */
class Crypto @Inject constructor() {
    /**
     * One Cipher instance serves both encrypt and decrypt, and each call re-initialises it with
     * init before use.
     */
    private val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    /**
     * The AndroidKeyStore must be loaded, with a null parameter, before getEntry can read from it.
     */
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    private fun getKey(): SecretKey {
        // If no entry named "secret" exists, or it is not a secret key, a new key is generated
        // under that name. Data encrypted with an earlier key then fails to decrypt.
        return (keyStore.getEntry("secret", null) as? KeyStore.SecretKeyEntry)
            ?.secretKey
            ?: createKey()
    }

    private fun createKey(): SecretKey {
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
            .apply {
                // Randomized encryption is required, so the keystore chooses the IV on each
                // encrypt and rejects one supplied by the caller.
                init(
                    KeyGenParameterSpec.Builder(
                        "secret",
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    ).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setRandomizedEncryptionRequired(true)
                        .setUserAuthenticationRequired(false)
                        .build()
                )
            }.generateKey()
    }

    /**
     * Encrypts the provided byte array.
     *
     * @param bytes The byte array to be encrypted.
     * @return The encrypted byte array.
     */
    fun encrypt(bytes: ByteArray): ByteArray {
        cipher.init(Cipher.ENCRYPT_MODE, getKey())
        // The IV is read only after init has generated it, and it differs on every call.
        val iv = cipher.iv
        val encrypted = cipher.doFinal(bytes)
        // Output layout is a 16-byte IV followed by the ciphertext. For example, 20 bytes of input
        // pad to 32, giving 48 bytes in total.
        return iv + encrypted
    }


    /**
     * Decrypts the provided byte array.
     *
     * @param bytes The byte array to be decrypted.
     * @return The decrypted byte array.
     */
    fun decrypt(bytes: ByteArray): ByteArray {
        // The first blockSize bytes (16 for AES) are the IV, matching the layout written by
        // encrypt. Input shorter than 16 bytes makes copyOfRange throw.
        val iv = bytes.copyOfRange(0, cipher.blockSize)
        val encrypted = bytes.copyOfRange(cipher.blockSize, bytes.size)
        val spec = IvParameterSpec(iv)
        cipher.init(Cipher.DECRYPT_MODE, getKey(), spec)
        return cipher.doFinal(encrypted)
    }
}
