package iam.sdk

import kotlinx.serialization.Serializable

/**
 * Body of the 2FA token exchange: the authorization code and the PKCE verifier it was requested
 * with. Property names are the JSON keys.
 */
@Serializable
internal data class AuthCodeBody(
    val authCode: String,
    val codeVerifier: String,
)
