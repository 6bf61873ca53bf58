package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AppBindingKeyId
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus

/**
 * Requests the binding PAR authorization with the captured tokens, key id, state and session data,
 * passing on the error codes of the ready status.
 */
internal class AuthenticateLambda2(
    private val owner: IamAuthenticationService,
    private val accessToken: AccessToken,
    private val actionToken: ActionToken,
    private val appBindingKeyId: AppBindingKeyId,
    private val state: String,
    private val params: IamSsoSessionData,
    private val readyStatus: Iam2FAStatus.ReadyForAuthentication,
) {
    /**
     * Runs with the owner as receiver to reach its iamRepository. The ready status's gematik error
     * codes are forwarded unchanged, and the repository result is returned as Any?.
     */
    suspend operator fun invoke(): Any? {
        return with(owner) {
            iamRepository.requestBindingParAuth(
                accessToken = accessToken,
                actionToken = actionToken,
                appBindingKeyId = appBindingKeyId,
                state = state,
                params = params,
                existingErrorCodes = readyStatus.gematikErrorCodes,
            )
        }
    }
}
