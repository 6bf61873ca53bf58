package com.selrorel.common.networking.auth

import com.google.gson.annotations.SerializedName

/**
 * Model representing the OAuth 2.0 token response.
 *
 * @property accessToken The access token issued by the authorization server.
 * @property tokenType The type of the token, such as "Bearer".
 * @property expiresIn The lifetime of the access token in seconds.
 * @property scope The scope of the access token.
 */
internal data class OAuth2TokenResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("expires_in")
    val expiresIn: Long,
    @SerializedName("scope")
    val scope: String? = null
)
