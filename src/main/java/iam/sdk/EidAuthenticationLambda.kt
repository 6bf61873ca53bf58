/*
 * Given an access token, builds two eID handlers from the state captured at construction and
 * passes both to completeAuthentication. The lambda returns whatever that call returns.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AppBindingKeyId
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import com.teltalio.epa.iam.sdk.model.twofa.IamAuthenticationResult

/**
 * Completes the authentication with the eID method once an access token is available.
 */
internal class EidAuthenticationLambda(
    val authManager: IamAuthenticationService,
    val authentication: Iam2FAStatus.ReadyForAuthentication,
    val actionToken: ActionToken,
    val appBindingKeyId: AppBindingKeyId,
    val clientData: String?,
    val realNfcInterface: NfcInterface?
) : suspend (AccessToken) -> Any? {

    override suspend fun invoke(accessToken: AccessToken): Any? {
        // y and z get identical arguments, each with null last, so both handlers share the same
        // token, action token, binding key, client data and NFC interface.
        val y = EidAuthenticationHandler(
            authManager, accessToken, actionToken, appBindingKeyId, clientData, realNfcInterface, authentication, null
        )
        val z = EidAuthenticationHintHandler(
            authManager, accessToken, actionToken, appBindingKeyId, clientData, realNfcInterface, authentication, null
        )
        // Eid tags the method and the second argument is null; a new AuthFlowLambda sharing this
        // authManager is passed last.
        return authManager.completeAuthentication(
            IamAuthenticationResult.AuthMethod.Eid,
            null,
            authentication,
            y,
            z,
            AuthFlowLambda(authManager, null)
        )
    }
}
