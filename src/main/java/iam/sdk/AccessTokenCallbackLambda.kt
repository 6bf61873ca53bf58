/*
 * Token callback that ignores its AccessToken argument and clears the owner repository's local
 * session.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken

internal class AccessTokenCallbackLambda(
    private val owner: AccessTokenProcessor
) : suspend (AccessToken) -> Unit {
    override suspend fun invoke(token: AccessToken) {
        owner.iamServiceRepository.clearLocalSession()
    }
}
