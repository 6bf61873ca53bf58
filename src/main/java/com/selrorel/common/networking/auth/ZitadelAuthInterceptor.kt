/*
 * Adds an access token header to every outgoing request, blocking the calling thread until the
 * token provider returns a result. If the provider returns a failure, it is logged and the request
 * goes out unchanged without the header.
 */
package com.selrorel.common.networking.auth

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.logging.Logger
import com.selrorel.common.networking.auth.token.ZitadelTokenProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

private const val HEADER_NAME = "X-Zitadel-Token"

internal class ZitadelAuthInterceptor(
    private val tokenProvider: ZitadelTokenProvider,
    private val logger: Logger,
) : Interceptor {

    init {
        logger.withContext(ZitadelAuthInterceptor::class)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // runBlocking holds the thread that runs the interceptor until the token result is ready;
        // the when then handles the Success and Failure cases.
        when (val tokenResult = runBlocking { tokenProvider.getAccessToken() }) {
            is ResultWrapper.Success<String> -> {
                val token = tokenResult.value
                logger.debug("Successfully added X-Zitadel-Token header to request")
                // header() replaces any existing value under the same name rather than adding a
                // second one.
                val requestWithToken = request
                    .newBuilder()
                    .header(HEADER_NAME, token)
                    .method(request.method, request.body)
                    .build()

                request = requestWithToken
            }
            is ResultWrapper.Failure<DataError> -> {
                val error = tokenResult.value
                logger.error("Failed to obtain Zitadel access token. Proceeding without X-Zitadel-Token header. $error")
            }
        }
        return chain.proceed(request)
    }
}
