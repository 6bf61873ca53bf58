/*
 * Supplies bearer tokens from the auth state manager: a missing access token becomes an empty
 * string, while a missing refresh token throws IamNotAuthenticatedException.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.exception.IamNotAuthenticatedException
import io.ktor.client.plugins.auth.providers.BearerTokens

internal class BearerTokensLambda(
    private val tokenProvider: IamHttpClient
) : suspend () -> BearerTokens {
    override suspend fun invoke(): BearerTokens {
        val access = tokenProvider.auth.authStateManager.readTokens().accessToken ?: ""
        val refresh = tokenProvider.auth.authStateManager.readTokens().refreshToken
            ?: throw IamNotAuthenticatedException("No refresh token available.")
        return BearerTokens(access, refresh)
    }

}
