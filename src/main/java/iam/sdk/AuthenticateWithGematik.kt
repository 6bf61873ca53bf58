/*
 * Holds the tokens, key id, signature, SSO session data and 2FA status for one authentication
 * request, and on invoke forwards them all to the repository's requestSignedParAuth with
 * AuthMethod.E_GK.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AppBindingKeyId
import com.teltalio.epa.iam.sdk.model.SignatureResult
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus

internal class AuthenticateWithGematik(
    private val service: IamAuthenticationService,
    private val accessToken: AccessToken,
    private val actionToken: ActionToken,
    private val appBindingKeyId: AppBindingKeyId,
    private val signatureResult: SignatureResult,
    private val ssoSessionData: IamSsoSessionData,
    private val authentication: Iam2FAStatus.ReadyForAuthentication
) {
    /**
     * Returns the repository's Result unchanged; the Gematik error codes come from the
     * ReadyForAuthentication status, so this must be built from a status already in that state.
     */
    suspend operator fun invoke(): Result<Unit> {
        return service.iamRepository.requestSignedParAuth(
            accessToken, actionToken, appBindingKeyId, signatureResult, ssoSessionData, AuthMethod.E_GK, authentication.gematikErrorCodes
        )
    }
}
