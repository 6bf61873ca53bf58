package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of a token exchange, holding the obtained access token.
 */
@Serializable
internal data class TokenExchangeResult(
    @SerialName("access_token") val accessToken: String
)
