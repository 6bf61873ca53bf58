/*
 * Wraps one repository call as an invokable object. The constructor captures the tokens, the
 * session data and the 2FA state, and invoke forwards them to the client's repository.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus

internal class TokenRequestLambda(
    private val client: IamAuthenticationService,
    private val accessToken: AccessToken,
    private val actionToken: ActionToken,
    private val config: IamSsoSessionData,
    private val authentication: Iam2FAStatus.ReadyForAuthentication
) {
    suspend operator fun invoke(): Either<IamError.PersistentError.ClientError, AuthorizationToken> {
        // Only the error codes carried by the authentication state are passed on, not the state
        // itself.
        return client.iamRepository.requestSsoParAuth(accessToken, actionToken, config, authentication.gematikErrorCodes)
    }
}
