package com.selrorel.common.networking.auth.token

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper

/**
 * ZitadelTokenProvider is responsible for obtaining OAuth2 access tokens from Zitadel IdP.
 *
 * This provider:
 * - Handles client credentials flow (service-to-service authentication)
 * - Caches tokens and respects expiry times
 * - Uses client credentials (client id, client secret) for authentication
 */
interface ZitadelTokenProvider {
    /**
     * Retrieves a valid access token from Zitadel.
     * Returns the cached token if available and not expired,
     * otherwise fetches a new token from Zitadel.
     *
     * @return ResultWrapper containing the access token or error
     */
    suspend fun getAccessToken(): ResultWrapper<DataError, String>
}
