/*
 * Submits an identification for the app-authorization scope with the given access token. It then
 * asks the owner's auth session manager to run a session cleanup with a fresh access token.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.ident.IamIdentType

internal class AppAuthorizationLambda(
    private val owner: IamAuthenticationService,
    private val identType: IamIdentType,
) {
    suspend operator fun invoke(token: AccessToken) {
        owner.identificationService.submitIdent(
            accessToken = token,
            identType = identType,
            scope = ActionScope.APP_AUTHORIZATION,
        )
        // Runs only after submitIdent returns; an exception from it skips the cleanup.
        owner.authSessionManager.performWithFreshAccessToken(
            cancelCurrent = true,
            block = SessionCleanupLambda(owner),
        )
    }
}
