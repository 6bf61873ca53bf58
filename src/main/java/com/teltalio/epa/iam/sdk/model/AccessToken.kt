/*
 * Wraps a JWT access token: parse decodes the claims without checking a signature and keeps them
 * with the compact string they came from. The derived properties read one claim on each access.
 * Equality, hashing and toString rest on the compact string alone, so two instances parsed from
 * the same token are equal.
 */
package com.teltalio.epa.iam.sdk.model

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import org.jose4j.jwt.JwtClaims
import org.jose4j.jwt.consumer.JwtConsumerBuilder

/**
 * Parses and holds the information of a access token received from the IAM server.
 */
class AccessToken private constructor(
    val compactSerialization: String,
    val claims: JwtClaims // JWT claim set
) {

    companion object {

        @Suppress("MemberVisibilityCanBePrivate")
        const val KEY_EPA_EXP = "epa_exp"
        @Suppress("MemberVisibilityCanBePrivate")
        const val KEY_ACR = "acr"
        @Suppress("MemberVisibilityCanBePrivate")
        const val KEY_2FA = "epa_2fa"
        private const val ALLOWED_CLOCK_SKEW = 30 // seconds

        /**
         * Unsafe parsing of an access token.
         *
         * This may yield a [AccessToken] class holding an invalid token.
         * Hence the caller must validate the holding instance first
         *
         * @throws IllegalArgumentException on invalid input
         */
        fun parse(jwt: JWT): AccessToken {
            // Any failure while building the consumer or processing the token, including malformed
            // input, is rethrown as IllegalArgumentException with the original exception as its
            // cause.
            try {
                val consumer = JwtConsumerBuilder()
                    .setRequireExpirationTime() // the JWT must have an expiration time
                    .setAllowedClockSkewInSeconds(ALLOWED_CLOCK_SKEW)
                    .setRequireSubject()
                    .setSkipAllValidators()
                    .setDisableRequireSignature()
                    .setSkipSignatureVerification()
                    .build()
                val claims = consumer.processToClaims(jwt.compactSerialization)
                return AccessToken(jwt.compactSerialization, claims)
            } catch (e: Exception) {
                throw IllegalArgumentException(e)
            }
        }
    }

    /**
     * Renders each claim as a bullet line inside a fenced block, e.g. a claim sub=abc gives the
     * line "  * 'sub' = 'abc'".
     */
    fun debugOut(): String {
        return "AccessToken claims:\n" +
                "```\n" +
                "  * ${claims.claimsMap.entries.joinToString("\n  * ") { "'${it.key}' = '${it.value}'" }}\n" +
                "```"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AccessToken

        // Only the compact string is compared, which keeps this consistent with hashCode.
        if (compactSerialization != other.compactSerialization) return false

        return true
    }

    val acr: String get() = claims.getClaimValueAsString(KEY_ACR)

    val epa2FAExpirationDate: LocalDateTime
        get() {
            // A missing claim throws IllegalStateException, and a non-numeric value makes toLong
            // throw NumberFormatException.
            val epa2FAExpirationTimestamp = claims.getClaimValueAsString(KEY_EPA_EXP)?.toLong()
                ?: throw IllegalStateException("missing claim in accessToken")

            // The value is read as seconds since the epoch and shown in the system time zone, e.g.
            // 0 in a UTC zone gives 1970-01-01T00:00.
            return Instant.ofEpochSecond(epa2FAExpirationTimestamp)
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()
        }

    /**
     * False when the claim is absent; otherwise it is true only if the value's text equals "true",
     * ignoring case.
     */
    val isTwoFactorAuthenticated: Boolean
        get() = claims.hasClaim(KEY_2FA) && (claims.getClaimValueAsString(KEY_2FA)?.toBoolean() ?: false)

    val issuer: String
        get() = claims.issuer

    override fun hashCode(): Int {
        return compactSerialization.hashCode()
    }

    override fun toString(): String {
        return compactSerialization
    }

    /**
     * Ready-made value for an HTTP Authorization header.
     */
    fun withBearer(): String = "Bearer $compactSerialization"
}
