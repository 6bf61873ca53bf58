package com.selrorel.common.networking.auth.token

/**
 * Hands the access token that [com.selrorel.common.networking.auth.AuthInterceptor] sends as Bearer token.
 */
interface TokenProvider {
    /**
     * @return the current access token, or null when there is none.
     */
    fun getAccessToken(): String?
}
