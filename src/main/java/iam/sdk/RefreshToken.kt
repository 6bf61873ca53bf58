package iam.sdk

import com.teltalio.epa.iam.sdk.model.JWT
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.math.absoluteValue
import org.jose4j.jwt.JwtClaims
import org.jose4j.jwt.consumer.JwtConsumer
import org.jose4j.jwt.consumer.JwtConsumerBuilder

/**
 * An object abstracting a jwts refresh token
 *
 * @param [compactSerialization] marshalled jws token, actually the compact serialisation of a jwt
 * @param [exp] of refresh token transformed to local date time
 * @param [iat] of refresh token transformed to local date time
 */
internal data class RefreshToken(
    val compactSerialization: String,
    val exp: LocalDateTime,
    val iat: LocalDateTime
) {
    companion object {

        /**
         * Parses the value of a refresh token by means of a
         * [JwtConsumer]
         *
         * @param [jwt] a jwt
         *
         * @return a RefreshToken
         */
        fun parse(jwt: JWT): RefreshToken {
            // Signature and claim validators are skipped, so only the token structure is checked.
            // Any failure, including a missing or non-numeric exp or iat, becomes
            // IllegalArgumentException.
            try {
                val jwtClient: JwtConsumer =
                    JwtConsumerBuilder()
                        .setRequireExpirationTime()
                        .setAllowedClockSkewInSeconds(30)
                        .setRequireSubject()
                        .setSkipAllValidators()
                        .setDisableRequireSignature()
                        .setSkipSignatureVerification()
                        .build()

                val claims: JwtClaims = jwtClient.processToClaims(jwt.compactSerialization)

                val exp: Long = claims.getClaimValueAsString("exp").toLong()
                val iat: Long = claims.getClaimValueAsString("iat").toLong()

                // Expiry moves 30 seconds earlier. For example, exp at 12:00:30 is stored as
                // 12:00:00, so isExpired turns true before the token's own exp.
                val expiresAt: LocalDateTime =
                    Instant.ofEpochSecond(exp).atZone(ZoneId.systemDefault())
                        .toLocalDateTime() // remove clock skew
                        .minusSeconds(30L)

                val issuedAt: LocalDateTime =
                    Instant.ofEpochSecond(iat).atZone(ZoneId.systemDefault())
                        .toLocalDateTime()

                return RefreshToken(
                    compactSerialization = jwt.compactSerialization,
                    exp = expiresAt,
                    iat = issuedAt
                )
            } catch (e: Exception) {
                throw IllegalArgumentException(e)
            }
        }
    }

    fun isExpired(): Boolean = exp.isBefore(LocalDateTime.now())

    /**
     * Indicates if refresh token was issued more than 10 minutes ago
     */
    fun isIssuedOverTenMinutesAgo(): Boolean {
            val secondToEpochNow =
                LocalDateTime.now().atZone(ZoneOffset.systemDefault()).toEpochSecond()

            // The difference is absolute, so an iat more than 600 seconds in the future also
            // counts.
            val duration = (secondToEpochNow
                    - iat.atZone(ZoneOffset.systemDefault()).toEpochSecond()).absoluteValue

            // 600 seconds is ten minutes. A difference of exactly 600 gives false, and 601 gives
            // true.
            return duration > 600
        }
}
