package com.selrorel.common.networking.auth

import com.selrorel.common.core.event.ApplicationEventBus
import com.selrorel.common.core.event.SessionEvent
import com.selrorel.common.logging.Logger
import com.selrorel.common.networking.auth.token.TokenProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

private const val HEADER_NAME = "Authorization"

/**
 * Interceptor for managing authentication tokens for outgoing requests.
 * Adds an Authorization header with a Bearer token if available.
 *
 * @property tokenProvider The provider responsible for retrieving the current access token.
 * @property logger Logger for logging authentication events and errors.
 * @param applicationEventBus Bus for sending application-wide events, such as logout.
 */
internal class AuthInterceptor(
    private val tokenProvider: TokenProvider,
    private val logger: Logger,
    private val applicationEventBus: ApplicationEventBus,
) : Interceptor {

    init {
        logger.withContext(AuthInterceptor::class)
    }

    /**
     * Intercepts the HTTP request chain to add authentication tokens.
     * A 401 or 403 response triggers a forced logout.
     *
     * @param chain The interceptor chain containing the current HTTP request.
     * @return The HTTP response with the necessary authentication applied.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        // A null token is not an error here. The request is sent without an Authorization header.
        val token = tokenProvider.getAccessToken()
        token?.let {
            logger.debug("Successfully added Bearer token to Authorization header")
            // header() replaces any Authorization value already set on the request.
            request = request.newBuilder()
                .header(HEADER_NAME, "Bearer $it")
                .build()
        } ?: run {
            logger.error("Failed to obtain access token. Proceeding without Authorization header.")
        }
        val response: Response = chain.proceed(request)
        when (response.code) {
            // Both 401 and 403 force a logout, whether or not a token was sent.
            401,
            403 -> {
                logger.error("Auth error detected (code=${response.code}). Trigger logout..")
                // intercept is synchronous, so the OkHttp thread waits until the logout event has
                // been sent.
                runBlocking {
                    applicationEventBus.sendEvent(SessionEvent.ForceLogout)
                }
                // The response is returned unchanged, so the caller still receives the 401 or 403.
                return response
            }
        }
        return response
    }
}
