/*
 * Serializable token exchange payload made of audience, token, token type and sso flag, under a
 * fixed serial name.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.teltalio.epa.iam.sdk.internal.webservice.model.TokenExchangeKasse")
internal data class TokenExchangeKasse(
    val audience: String,
    val token: String,
    val tokenType: TokenType,
    val sso: Boolean
)
