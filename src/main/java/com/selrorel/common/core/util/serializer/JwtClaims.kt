/*
 * Holds the JWT payload fields the app reads; exp and kasse_exp decode from epoch seconds, and
 * every field defaults to null so a token missing a claim still parses.
 */
package com.selrorel.common.core.util.serializer

import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JwtClaims(
    @SerialName("exp")
    @Serializable(with = InstantSecondsSerializer::class)
    val accessTokenExpiration: Instant? = null,

    @SerialName("kasse_exp")
    @Serializable(with = InstantSecondsSerializer::class)
    val sessionExpiration: Instant? = null,

    @SerialName("PartnerId")
    val partnerId: String? = null
)
