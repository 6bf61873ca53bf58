package iam.sdk

import kotlinx.serialization.Serializable

/**
 * Result of a token exchange, holding the obtained access token.
 */
@Serializable
internal data class TokenExchangeResult(
    val accessToken: String
)
