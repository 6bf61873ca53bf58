/*
 * Pulls the claims out of a JWT: it splits the token on dots, Base64URL-decodes the middle segment
 * and parses that JSON into JwtClaims.
 */
package com.selrorel.common.core.util.serializer

import javax.inject.Inject
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.serialization.json.Json

private const val VALID_JWT_PART_COUNT = 3

class JwtParser @Inject constructor() {

    /**
     * Unknown keys are skipped, so claims beyond the three mapped fields do not make decoding
     * fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @OptIn(ExperimentalEncodingApi::class)
    fun parseClaims(jwt: String): JwtClaims {
        val parts = jwt.split(".")
        // Any count other than exactly three segments throws IllegalStateException.
        check(parts.size == VALID_JWT_PART_COUNT) { "Invalid JWT token structure" }

        // A 10-character segment gets (4 - 2) % 4 = 2 '=' characters added, while a length that is
        // a multiple of 4 gets none.
        val payloadBase64 = parts[1]
        // Restore the Base64 padding that JWT segments omit
        val paddedPayload = payloadBase64.padEnd(
            length = payloadBase64.length + (4 - payloadBase64.length % 4) % 4,
            padChar = '='
        )
        val payloadJson = Base64.UrlSafe.decode(paddedPayload).toString(Charsets.UTF_8)
        return json.decodeFromString<JwtClaims>(payloadJson)
    }
}
