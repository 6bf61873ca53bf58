/*
 * Obtains an OAuth2 access token with the client credentials grant by posting the client id,
 * secret, grant type and scope as a form to the configured token URL. getAccessToken returns the
 * in-memory token while the current time is below tokenExpiryTime. Otherwise it calls
 * fetchAccessToken, the only method that writes cachedToken and tokenExpiryTime. Failures reach
 * the caller as a ResultWrapper.Failure carrying an ApiError, a BackendError or a NetworkError,
 * never as null.
 */
package com.selrorel.common.networking.auth.token

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.logging.Logger
import com.selrorel.common.networking.auth.OAuth2TokenResponse
import com.google.gson.Gson
import javax.inject.Named
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Implementation of ZitadelTokenProvider that handles OAuth2 client credentials flow.
 */
class ZitadelTokenProviderImpl(
    private val httpClient: OkHttpClient,
    private val logger: Logger,
    @Named("ZitadelClientId") private val clientId: String,
    @Named("ZitadelClientSecret") private val clientSecret: String,
    @Named("ZitadelTokenUrl") private val tokenUrl: String,
) : ZitadelTokenProvider {

    companion object {
        private const val GRANT_TYPE = "client_credentials"
        private const val SCOPE = "openid profile"
        /**
         * Trusting only part of expires_in means a fresh token is requested before the server-side
         * expiry.
         */
        private const val TOKEN_REFRESH_SAFETY_MARGIN = 0.9
    }

    private var cachedToken: String? = null
    /**
     * Holds epoch milliseconds; the initial 0 makes the first getAccessToken call fetch.
     */
    private var tokenExpiryTime: Long = 0
    private val gson = Gson()

    init {
        logger.withContext(ZitadelTokenProvider::class)
    }

    override suspend fun getAccessToken(): ResultWrapper<DataError, String> {
        // Return cached token if valid
        if (cachedToken != null && System.currentTimeMillis() < tokenExpiryTime) {
            logger.debug("Using cached Zitadel token")
            return ResultWrapper.Success(cachedToken!!)
        }

        // Fetch new token from Zitadel
        return fetchAccessToken()
    }

    private fun fetchAccessToken(): ResultWrapper<DataError, String> {
        return try {
            logger.info("Fetching new access token from Zitadel")

            // FormBody URL-encodes each name and value, so a secret containing & or = stays a
            // single field.
            val requestBody = FormBody.Builder()
                .add("grant_type", GRANT_TYPE)
                .add("scope", SCOPE)
                .add("client_id", clientId)
                .add("client_secret", clientSecret)
                .build()

            val request = Request.Builder()
                .url(tokenUrl)
                .post(requestBody)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .build()

            // execute is synchronous and blocks the calling thread until the token endpoint
            // answers or the call throws.
            val response = httpClient.newCall(request).execute()

            // Any non-2xx status keeps the code, message and error body in an ApiError, and
            // nothing is cached.
            if (!response.isSuccessful) {
                val errorBody = response.body?.string()
                logger.error("Failed to fetch Zitadel token. Status: ${response.code}, Body: $errorBody")
                return ResultWrapper.Failure(
                    DataError.ApiError(response.code, response.message, errorBody)
                )
            }

            val responseBody = response.body?.string()
            if (responseBody.isNullOrBlank()) {
                logger.error("Empty response body from Zitadel token endpoint")
                return ResultWrapper.Failure(
                    DataError.BackendError("Empty response from token endpoint")
                )
            }

            // Returning from this inner catch keeps a parse failure a BackendError rather than the
            // outer NetworkError.
            val tokenResponse = try {
                gson.fromJson(responseBody, OAuth2TokenResponse::class.java)
            } catch (e: Exception) {
                logger.error("Failed to parse Zitadel token response", e)
                return ResultWrapper.Failure(
                    DataError.BackendError("Failed to parse token response: ${e.message}")
                )
            }

            // Cache the token with expiry
            cachedToken = tokenResponse.accessToken
            val expiryDurationMs = tokenResponse.expiresIn.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
            // Example: expiresIn 3600 becomes 3,600,000 ms, and 0.9 of that is 3,240,000 ms, so
            // the cached token is served for about 54 minutes.
            tokenExpiryTime = System.currentTimeMillis() + (expiryDurationMs * TOKEN_REFRESH_SAFETY_MARGIN).toLong()

            logger.info("Successfully fetched Zitadel access token. Expires in ${tokenResponse.expiresIn}s")
            // Success returns the value just cached, so later calls within the window get the same
            // string.
            ResultWrapper.Success(cachedToken!!)

        } catch (e: Exception) {
            // Everything else thrown in the block, such as an I/O failure from execute, is wrapped
            // as a NetworkError.
            logger.error("Error fetching Zitadel access token", e)
            ResultWrapper.Failure(DataError.NetworkError(e))
        }
    }
}
