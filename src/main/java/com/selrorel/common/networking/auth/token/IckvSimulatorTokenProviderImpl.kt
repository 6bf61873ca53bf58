/*
 * Supplies an access token by posting a fixed JSON body to a simulator token endpoint and keeping
 * the returned token in memory for 90% of its stated lifetime. getAccessToken serves the cached
 * token while the current time is below tokenExpiryTime. Otherwise it calls fetchAccessToken, the
 * only writer of cachedToken and tokenExpiryTime. fetchAccessToken turns HTTP, empty-body, parse
 * and thrown errors into a DataError, and getAccessToken then reduces every failure to null.
 */
package com.selrorel.common.networking.auth.token

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.logging.Logger
import com.selrorel.common.networking.auth.OAuth2TokenResponse
import com.google.gson.Gson
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * The token is trusted for only this fraction of expires_in, so a new one is fetched before the
 * server expires it.
 */
private const val TOKEN_REFRESH_SAFETY_MARGIN = 0.9

class IckvSimulatorTokenProviderImpl(
    private val httpClient: OkHttpClient,
    private val logger: Logger,
    private val baseUrl: String = "https://ickv-simulator.test.example"
) : TokenProvider {

    private var cachedToken: String? = null
    /**
     * Holds epoch milliseconds and starts at 0, so the first call always fetches.
     */
    private var tokenExpiryTime: Long = 0
    private val gson = Gson()

    init {
        logger.withContext(TokenProvider::class)
    }

    override fun getAccessToken(): String? {
                Timber.d("IckvSimulatorTokenProviderImpl wird gestartet")
        // Both checks are needed: a token whose expiry has passed is refetched even though
        // cachedToken is still set.
        if (cachedToken != null && System.currentTimeMillis() < tokenExpiryTime) {
            logger.debug("Using cached Simulator token")
            return cachedToken!!
        }

        return when (val result = fetchAccessToken()) {
            is ResultWrapper.Success -> result.value
            is ResultWrapper.Failure -> {
                // Errors are not propagated; callers get no token
                null
            }
        }
    }

    private fun fetchAccessToken(): ResultWrapper<DataError, String> {
        try {
            logger.info("Fetching new access token from ICKV Simulator")

            // The body is given no media type, so the Content-Type header added below supplies it.
            val requestBody = "{ \"hin\": \"A000000000\" }"
                .toRequestBody(null)

            val request = Request.Builder()
                .url("$baseUrl/hcv-ogs-versicherte/api/access-token")
                .post(requestBody)
                .addHeader("Content-Type", "application/json")
                .build()

            val response = httpClient.newCall(request).execute()

            if (!response.isSuccessful) {
                val errorBody = response.body?.string()
                logger.error("Failed to fetch token. Status: ${response.code}, Body: $errorBody")
                return ResultWrapper.Failure(
                    DataError.ApiError(response.code, response.message, errorBody)
                )
            }

            val responseBody = response.body?.string()
            // A 2xx reply without content is reported as a BackendError, not a NetworkError.
            if (responseBody.isNullOrBlank()) {
                logger.error("Empty response body from ICKV Simulator")
                return ResultWrapper.Failure(
                    DataError.BackendError("Empty response from token endpoint")
                )
            }

            // The return inside this catch leaves fetchAccessToken, so a parse failure gets its
            // own message instead of falling to the outer catch.
            val tokenResponse = try {
                gson.fromJson(responseBody, OAuth2TokenResponse::class.java)
            } catch (e: Exception) {
                logger.error("Failed to parse ICKV Simulator token response", e)
                return ResultWrapper.Failure(
                    DataError.BackendError("Failed to parse token response: ${e.message}")
                )
            }

            cachedToken = tokenResponse.accessToken
            val expiryDurationMs = tokenResponse.expiresIn.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
            // Example: expiresIn 3600 gives 3,600,000 ms, times 0.9 is 3,240,000 ms, so the token
            // is reused for 54 minutes.
            tokenExpiryTime = System.currentTimeMillis() + (expiryDurationMs * TOKEN_REFRESH_SAFETY_MARGIN).toLong()

            logger.info("Successfully fetched ICKV Simulator access token. Expires in ${tokenResponse.expiresIn}s")
            return ResultWrapper.Success(cachedToken!!)
        } catch (e: Exception) {
            // Anything else thrown, such as a failed call in execute, becomes a NetworkError
            // wrapping the exception.
            logger.error("Error fetching Zitadel access token", e)
            return ResultWrapper.Failure(DataError.NetworkError(e))
        }
    }
}
