/*
 * Holds a SignatureResult until an access token is available. Invoking the step calls the owner's
 * identificationService.submitSignature with scope USER_IDENTIFICATION, that token and the stored
 * signature.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.SignatureResult

class UserIdentificationStep(
    private val owner: AccessTokenProcessor,
    private val signatureResult: SignatureResult
) {
    suspend operator fun invoke(accessToken: AccessToken) {
        owner.identificationService.submitSignature(
            ActionScope.USER_IDENTIFICATION,
            accessToken,
            signatureResult
        )
    }
}
