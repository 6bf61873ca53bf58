package com.selrorel.common.datalocal.dataStore

import java.util.Base64

import javax.inject.Inject

/**
 * A utility class for encrypting and decrypting data, as well as encoding and decoding data in
 * Base64. This class uses the Crypto class for data encryption and decryption.
 */
class DataCipher @Inject constructor(
    private val crypto: Crypto
) {
    /**
     * Encrypts the given byte array and then encodes the encrypted bytes in Base64.
     *
     * @param bytes The byte array to be encrypted and encoded.
     * @return The encrypted and encoded byte array.
     */
    fun encryptAndEncode(bytes: ByteArray): ByteArray {
        // Encryption happens before Base64 encoding. For example, a 48-byte encrypt result becomes
        // 64 ASCII bytes.
        return Base64.getEncoder().encode(crypto.encrypt(bytes))
    }

    /**
     * Decodes the given byte array from Base64 and then decrypts the decoded bytes.
     *
     * @param encryptedBytes The byte array, encoded in Base64, to be decoded and decrypted.
     * @return The decoded and decrypted byte array.
     */
    fun decryptAndDecode(encryptedBytes: ByteArray): ByteArray {
        // This reverses the encrypt order by decoding first. Input that is not valid Base64 throws
        // IllegalArgumentException before decrypt runs.
        return crypto.decrypt(Base64.getDecoder().decode(encryptedBytes))
    }
}
