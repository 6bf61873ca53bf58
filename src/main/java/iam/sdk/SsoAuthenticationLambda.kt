/*
 * Callable that runs the SSO step of authentication for one KVNR. It looks up a stored SSO session
 * and then hands completeAuthentication three callbacks. All three callbacks share the same access
 * token, action token, session data and readiness status. A missing session or a null result both
 * end in IamMissingSsoInitializationDataException.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.exception.IamMissingSsoInitializationDataException
import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.KVNR
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import com.teltalio.epa.iam.sdk.model.twofa.IamAuthenticationResult

internal class SsoAuthenticationLambda(
    private val repository: IamAuthenticationService,
    private val kvnr: KVNR,
    private val authentication: Iam2FAStatus.ReadyForAuthentication,
    private val actionToken: ActionToken
) {
    suspend operator fun invoke(accessToken: AccessToken): IamAuthenticationResult {
        // The local user data for kvnr is loaded first because findSsoSession takes it as input;
        // if no session is found, nothing else is called.
        val ssoSessionData = repository.ssoService.findSsoSession(repository.localUserDataStore.load(this.kvnr))
            ?: throw IamMissingSsoInitializationDataException()
        // No response object is passed here, only the Sso method and the callbacks for the token
        // request, the SSO path and the missing-session-data path.
        return repository.completeAuthentication(
            authMethod = IamAuthenticationResult.AuthMethod.Sso,
            completeAuthenticationResponse = null,
            authentication = authentication,
            tokenRequestOnSuccess = TokenRequestLambda(
                repository = repository,
                token = accessToken,
                actionToken = actionToken,
                ssoSessionData = ssoSessionData,
                authentication = authentication
            ),
            onSsoAuthentication = SsoAuthLambda(
                repository = repository,
                token = accessToken,
                actionToken = actionToken,
                ssoSessionData = ssoSessionData,
                authentication = authentication
            ),
            onSsoAuthenticationMissingSessionData = AuthFlowLambda(
                repository = repository
            )
        ) ?: throw IamMissingSsoInitializationDataException()
    }
}
