/*
 * Completes an authentication by electronic health card (Egk) for a given access token. The
 * constructor captures the service, ready status, action token, binding key id, signature result
 * and session callbacks once. Each invoke combines them with the access token into an authenticate
 * lambda and a signature-verify lambda, adds a flow lambda over the same service, and hands all of
 * them to completeAuthentication.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AppBindingKeyId
import com.teltalio.epa.iam.sdk.model.SignatureResult
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import com.teltalio.epa.iam.sdk.model.twofa.IamAuthenticationResult

class EgkAuthLambda(
    private val authService: IamAuthenticationService,
    private val readyStatus: Iam2FAStatus.ReadyForAuthentication,
    private val actionToken: ActionToken,
    private val bindingKeyId: AppBindingKeyId,
    private val signature: SignatureResult,
    private val callbacks: IamSsoSessionData,
) : suspend (AccessToken) -> Result<List<IamConsent>> {
    /**
     * The authenticate and signature-verify lambdas receive identical arguments, so a change to
     * one argument set should be mirrored in the other. The result of completeAuthentication is
     * returned as is.
     */
    override suspend fun invoke(accessToken: AccessToken): Result<List<IamConsent>> =
        authService.completeAuthentication(
            authMethod = IamAuthenticationResult.AuthMethod.Egk,
            appCode = null,
            readyForAuth = readyStatus,
            authenticate = AuthenticateWithGematik(
                repository = authService,
                authToken = accessToken,
                actionToken = actionToken,
                appBindingKeyId = bindingKeyId,
                signatureResult = signature,
                egkCallbacks = callbacks,
                readyForAuth = readyStatus,
            ),
            signatureVerify = SignatureVerifyLambda(
                repository = authService,
                authToken = accessToken,
                actionToken = actionToken,
                bindingKeyId = bindingKeyId,
                signatureResult = signature,
                egkCallbacks = callbacks,
                readyForAuth = readyStatus,
            ),
            flow = AuthFlowLambda(authService),
        )
}
