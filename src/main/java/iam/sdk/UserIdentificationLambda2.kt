/*
 * Submits the user identification with the given ident type, then forces an access token refresh
 * whose callback clears the local session.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.ident.IamIdentType

internal class UserIdentificationLambda2(
    private val owner: AccessTokenProcessor,
    private val identType: IamIdentType
) : suspend (AccessToken) -> Unit {
    override suspend fun invoke(token: AccessToken) {
        owner.identificationService.submitIdent(
            accessToken = token,
            payload = identType,
            actionScope = ActionScope.USER_IDENTIFICATION
        )
        // Runs only after submitIdent returns; if submitIdent throws, no refresh happens.
        owner.authSessionManager.performWithFreshAccessToken(
            forceRefresh = true,
            block = AccessTokenCallbackLambda(owner)
        )
    }

}
