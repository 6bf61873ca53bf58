/*
 * Callable that clears the bearer token on the API client reached through the given
 * AccessTokenProcessor.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken

internal class SessionCleanupLambda(
    private val sessionHolder: AccessTokenProcessor
) {
    suspend operator fun invoke(token: AccessToken) {
        sessionHolder.iamServiceRepository.clearBearerToken()
    }
}
