/*
 * Implements, as a suspend function object, the step that turns a PAR message and its auth result
 * into an auth code response, using the owner's HTTP client and realm. The certificate and signed
 * data are Base64-encoded into the request. The response is returned only if it has a codeSigd and
 * echoes the PAR message's state and redirect URI; otherwise an IamVauValidationException is
 * thrown.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.exception.IamVauValidationException
import com.teltalio.epa.iam.sdk.model.IamSidpParMessage
import com.teltalio.epa.iam.sdk.model.SignatureResult
import org.jose4j.base64url.internal.apache.commons.codec.binary.Base64

// Sends the signed consent request and checks the response against the PAR message.
internal class ParValidationLambda(
    private val owner: IamAuthenticationService,
    private val signatureResult: SignatureResult
) : suspend (IamSidpParMessage, ParMessageAuthResult) -> AuthCodeResponse {
    override suspend fun invoke(parMessage: IamSidpParMessage, authResult: ParMessageAuthResult): AuthCodeResponse {
        // The consent endpoint comes from the PAR message, not from the IAM config.
        val sidpApi = SidpApi.newInstance(owner.httpClient, parMessage.consent.consentBaseUrl)
        val realm = owner.iamConfig.iamRealm
        val request: AuthCodeGuestEgkRequest = AuthCodeGuestEgkRequest(
            authResult.state,
            parMessage.sessionIdVau,
            Base64.encodeBase64String(signatureResult.certificate),
            signatureResult.signatureResultAlgorithm.toString(),
            Base64.encodeBase64String(signatureResult.signedData)
        )
        val response = sidpApi.postConsentRequest(realm, request)
        val codeSigd = response.codeSigd
        if (codeSigd == null) {
            throw IamVauValidationException("Expected codeSigd")
        }
        // The request sends authResult.state, but the reply is checked against stateFachdienst.
        if (response.state != parMessage.stateFachdienst) {
            throw IamVauValidationException("state does not match stateFachdienst")
        }
        if (response.redirectUri != parMessage.redirectUriFachdienst) {
            throw IamVauValidationException("redirectUriFachdienst does not match")
        }
        return response
    }
}
