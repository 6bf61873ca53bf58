/*
 * Adapts Ktor's bearer-auth refresh callback to the holder's auth, ignoring params and returning
 * refreshBearerTokens' result, possibly null.
 */
package iam.sdk

import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.RefreshTokensParams

internal class RefreshTokensLambda(
    private val holder: IamHttpClient,
) {
    suspend operator fun invoke(params: RefreshTokensParams): BearerTokens? {
        return with(holder.auth) {
            refreshBearerTokens()
        }
    }
}
