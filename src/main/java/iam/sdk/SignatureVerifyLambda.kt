/*
 * Sends an eGK signature as a step-up to request the ePA session secret. The lambda captures the
 * tokens, binding key id, signature result, SSO session data and ready status. invoke builds one
 * IamStepUpDto from them and returns the repository's answer unchanged.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AppBindingKeyId
import com.teltalio.epa.iam.sdk.model.SignatureResult
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import org.jose4j.base64url.internal.apache.commons.codec.binary.Base64

internal class SignatureVerifyLambda(
    private val owner: IamAuthenticationService,
    private val accessToken: AccessToken,
    private val actionToken: ActionToken,
    private val bindingKeyId: AppBindingKeyId,
    private val signatureResult: SignatureResult,
    private val requestContext: IamSsoSessionData,
    private val readyStatus: Iam2FAStatus.ReadyForAuthentication,
) {
    suspend operator fun invoke(): Any? {

        // The certificate and signed bytes are sent as standard Base64 strings. The algorithm and
        // binding key id use their toString forms, and the gematik error codes come from the ready
        // status.
        val auth = owner.iamRepository.requestEpaSessionSecret(
            accessToken,
            actionToken,
            IamStepUpDto(
                authMethod = IamStepUpDto.AuthMethod.E_GK,
                signedData = SignatureData(
                    algorithm = signatureResult.signatureResultAlgorithm.toString(),
                    certificate = Base64.encodeBase64String(signatureResult.certificate),
                    bindingKeyId = bindingKeyId.toString(),
                    signature = Base64.encodeBase64String(signatureResult.signedData)
                ),
                requestContext = requestContext,
                gematikErrorCodes = readyStatus.gematikErrorCodes
                )
            )
        return auth
    }
}
