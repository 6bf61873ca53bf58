/*
 * Turns a six-digit app code into HMAC-SHA256 hashes. The first is a DefinitionHash, keyed by the
 * code's digits over the KVNR text. The second is a ComparisonHash, keyed by the definition bytes
 * over the JTI text. Both hash types compare by byte content and print as Base64, and
 * fromByteStorage rebuilds a DefinitionHash from stored bytes. toDefinitionHash does not call
 * validate, so the digit and length rules apply only where validate is invoked.
 */
package com.teltalio.epa.iam.sdk.model

import com.teltalio.epa.iam.sdk.exception.IamAppCodeDefinitionException

import java.nio.charset.StandardCharsets
import java.util.Arrays

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import org.jose4j.base64url.internal.apache.commons.codec.binary.Base64

class AppCode(private val rawAppCode: CharArray) {

    fun toDefinitionHash(kvnr: KVNR): DefinitionHash = DefinitionHash.create(kvnr, this)

    /**
     * Returns a fixed warning instead of the digits, so logging an AppCode does not print the raw
     * code.
     */
    override fun toString(): String = "Warning! Don't print the AppCode"

    /**
     * Checks digits before length, so "12a" fails on the letter, while an empty array passes the
     * loop but fails the size check.
     */
    internal fun validate() {
        for (c in rawAppCode) {
            if (!c.isDigit()) {
                throw IamAppCodeDefinitionException("App-Code may only contain digits")
            }
        }
        if (rawAppCode.size != 6) {
            throw IamAppCodeDefinitionException("App-Code has to be exact 6 digits long")
        }
    }

    class DefinitionHash private constructor(private val hash: ByteArray) {

        fun toComparisonHash(jti: JTI): ComparisonHash = ComparisonHash.Companion.create(this, jti)

        fun toByteStorage(): ByteArray = hash

        override fun toString(): String = encodeToBase64()

        override fun equals(other: Any?): Boolean {
            return when (other) {
                is DefinitionHash -> {
                    matches(other)
                }

                else -> false
            }
        }

        override fun hashCode(): Int = hash.contentHashCode()

        fun encodeToBase64(): String = b64(hash)

        fun matches(other: DefinitionHash) = Arrays.equals(other.hash, this.hash)

        companion object {

            // Wraps stored bytes as given, with no length or content check; toByteStorage hands
            // back this same array.
            fun fromByteStorage(bytes: ByteArray) = DefinitionHash(bytes)

            internal fun create(kvnr: KVNR, appCode: AppCode): DefinitionHash {
                // The code's characters form the HMAC key and the KVNR text is the message, so one
                // KVNR with two different codes yields two different hashes.
                val hashKey = String(appCode.rawAppCode).toByteArray(StandardCharsets.UTF_8)
                val valueToHash = kvnr.toString().toByteArray(StandardCharsets.UTF_8)
                Mac.getInstance(MAC_HASH_ALGORITHM).let {
                    it.init(SecretKeySpec(hashKey, MAC_HASH_ALGORITHM))
                    val hash = it.doFinal(valueToHash)
                    return DefinitionHash(hash)
                }
            }
        }
    }

    class ComparisonHash private constructor(private val hash: ByteArray) {
        override fun toString(): String = encodeToBase64()

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other?.javaClass != ComparisonHash::class.java) {
                return false
            }
            val rhs = other as ComparisonHash
            if (!hash.contentEquals(rhs.hash)) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = hash.contentHashCode()

        fun encodeToBase64(): String = b64(hash)

        fun matches(other: ComparisonHash) = Arrays.equals(this.hash, other.hash)

        companion object {
            internal fun create(definitionHash: DefinitionHash, jti: JTI): ComparisonHash {
                val bytesToHash = jti.toString().toByteArray(StandardCharsets.UTF_8)
                Mac.getInstance(MAC_HASH_ALGORITHM).let {
                    // The definition hash bytes key the MAC over the JTI text, so two comparison
                    // hashes match only for the same code, KVNR and JTI.
                    it.init(SecretKeySpec(definitionHash.toByteStorage(), MAC_HASH_ALGORITHM))
                    val hash = it.doFinal(bytesToHash)
                    return ComparisonHash(hash)
                }
            }
        }
    }

    companion object {
        private const val MAC_HASH_ALGORITHM = "HmacSHA256"

        private fun b64(ba: ByteArray): String = Base64.encodeBase64String(ba)
    }
}
