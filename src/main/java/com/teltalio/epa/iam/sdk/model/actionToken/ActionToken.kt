/*
 * Wraps a compact JWT string together with the claims parsed from it, and exposes individual
 * claims as typed properties. Instances come only from parse, which decodes the token with jose4j,
 * or from empty, because the constructor is private. Each property reads the shared JwtClaims when
 * it is accessed, except requestedAcrValue, which is computed once when the object is built.
 */
package com.teltalio.epa.iam.sdk.model.actionToken

import com.teltalio.epa.iam.sdk.model.JTI
import com.teltalio.epa.iam.sdk.model.JWT
import com.teltalio.epa.iam.sdk.model.KVNR
import com.teltalio.epa.iam.sdk.model.twofa.IamAcrValue

import iam.sdk.ActionTokenClaims
import iam.sdk.Authentication

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

import kotlinx.serialization.json.Json

import org.jose4j.jwt.JwtClaims
import org.jose4j.jwt.MalformedClaimException
import org.jose4j.jwt.consumer.JwtConsumerBuilder

/**
 * Action tokens are JWTs which are created by the IAM.
 *
 * Note: doesn't verify the signature of the ActionToken
 */
@Deprecated(message = "For internal use only - will be removed soon")
class ActionToken private constructor(
    val jwt: JWT,
    val claims: JwtClaims,
) {

    companion object {
        private val jsonParser = Json { ignoreUnknownKeys = true }

        fun empty() = ActionToken(JWT(""), JwtClaims())

        fun parse(jwt: JWT, issuer: String?, audience: String? ): ActionToken {
            // The builder always skips signature checks, requires an exp claim and allows 30
            // seconds of clock difference; issuer and audience checks are added only when their
            // argument is non-null.
            val consumerBuilder: JwtConsumerBuilder = JwtConsumerBuilder().setSkipSignatureVerification()
                .setRequireExpirationTime()
                .setAllowedClockSkewInSeconds(30)
            issuer?.let {
                consumerBuilder.setExpectedIssuer(it)
            }
            audience?.let {
                consumerBuilder.setExpectedAudience(it)
            }
            // With neither issuer nor audience given, jose4j's default claim validators are
            // switched off entirely.
            if (issuer == null && audience == null) {
                consumerBuilder.setSkipAllDefaultValidators()
            }
            val firstConsumer = consumerBuilder.build()

            val claims: JwtClaims = firstConsumer.processToClaims(jwt.compactSerialization)
            return ActionToken(jwt, claims)
        }

    }

    /**
     * Evaluated once during construction: when requested-acr exists, its acr entry is read through
     * requestedAcr and cast to String.
     */
    val requestedAcrValue: String? = if (claims.hasClaim("requested-acr")) requestedAcr("acr") as String? else null

    fun debugOut(): String {
        return "ActionToken claims:\n  * " +
                claims.claimsMap.entries.joinToString(separator = "\n  * ") {
                    "'${it.key}' = '${it.value}'"
                }

    }

    val actionTokenExpirationTime: LocalDateTime?
        get() {
            try {
                // The exp value is converted to local time in the system default zone; any
                // failure, such as a missing or malformed exp claim, yields null instead of an
                // exception.
                return claims.expirationTime.valueInMillis
                    .let { Instant.ofEpochMilli(it) }.atZone(ZoneId.systemDefault()).toLocalDateTime()
            } catch (e: Exception) {
                return null
            }
        }

    internal val authentication: Authentication?
        get() = jsonParser.decodeFromString<ActionTokenClaims>(claims.rawJson).authentication

    val azpClientId: String get() = claims.getClaimValueAsString("azp")

    val externalConsentState: String? get() = claims.getClaimValueAsString("external-consent-state")

    val externalConsentUrl: String? get() = claims.getClaimValueAsString("external-consent-url")

    val humanReadableIdentification: String? get() = claims.getClaimValueAsString("human-readable-identification")

    @get:JvmName("getJTI")
    val jti: JTI get() = JTI(claims.jwtId)

    val kvnr: KVNR get() = KVNR(claims.getClaimValueAsString("kvnr"))

    val loginType: String?
        @Throws(MalformedClaimException::class)
        get() = claims.getStringClaimValue("login-type")

    fun requestedAcr(param: String): Any? {
        // Reads requested-acr as a map and looks up the given key directly, so a key that is not
        // present gives null.
        val map: Map<Any, Any> = claims.getClaimValue("requested-acr", Map::class.java) as Map<Any, Any>
        return map[param]
    }

    val maxResultingAcr: IamAcrValue
        get() {
            return IamAcrValue.parse(claims.getClaimValueAsString("max-resulting-acr"))
        }

    val nonce: String? get() = claims.getClaimValueAsString("nonce")
    val reason: String? get() = claims.getClaimValueAsString("reason")
    val type: String get() = claims.getClaimValueAsString("typ")

    val isExpired: Boolean
        get() {
            try {
                // Adds 30 seconds of grace to exp: with exp at 12:00:00 and now at 12:00:20,
                // 12:00:30 is not before now, so the token counts as unexpired.
                return claims.expirationTime.valueInMillis
                    .let { Instant.ofEpochMilli(it) }
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime()
                    .plusSeconds(30)
                    .isBefore(LocalDateTime.now())
            } catch (e: Exception) {
                // A missing or unreadable exp makes the token count as not expired.
                return false
            }
        }
}
