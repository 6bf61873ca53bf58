/*
 * Holds the values captured for an eID authentication. When invoked, it asks the owner's
 * iamRepository for the ePA session secret using those values. They are fixed at construction, so
 * every invoke sends the same request.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AppBindingKeyId
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus

/**
 * Requests the ePA session secret with an eID step-up built from the captured values.
 */
internal class EIdAuthenticateLambda(
    private val owner: IamAuthenticationService,
    private val accessToken: AccessToken,
    private val actionToken: ActionToken,
    private val appBindingKeyId: AppBindingKeyId,
    private val state: String,
    private val params: IamSsoSessionData,
    private val readyStatus: Iam2FAStatus.ReadyForAuthentication,
) {
    suspend operator fun invoke(): Any? {
         return with(owner) {
             // The key id goes in as its string form, together with state, inside the eID data,
             // and the ready status's error codes are carried on the step-up.
             iamRepository.requestEpaSessionSecret(
                 accessToken = accessToken,
                 actionToken = actionToken,
                 step = IamStepUpDto(
                     authenticationMethod = IamStepUpDto.AuthMethod.E_ID,
                     eid = EidDataDto(appBindingKeyId.toString(), state),
                     params = params,
                     existingErrorCodes = readyStatus.gematikErrorCodes,
                 ),
             )
         }
    }
}
