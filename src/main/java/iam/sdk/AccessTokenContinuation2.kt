/*
 * Holds the arguments for a binding PAR authorization request in untyped fields and forwards them
 * to the repository's requestBindingParAuth when invokeSuspend runs.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AppBindingKeyId
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken

class AccessTokenContinuation2(
    private val repository: IamApiClient,
) {
    var authToken: Any? = null
    var actionToken: Any? = null
    var appBindingKeyId: Any? = null
    var clientId: Any? = null
    var callbacks: Any? = null
    var keys: Any? = null
    var localState: Any? = null
    var localValue: Any? = null
    var result: Any? = null
    var label: Int = 0

    suspend fun invokeSuspend(result: Any?): Result<ParAuthResponse> {
        this.result = result
        // Sets the highest bit of label and keeps its other bits.
        this.label = this.label or Int.MIN_VALUE
        // Each field must already hold a value of the cast type; a null or mismatched value throws
        // before the repository is called.
        return repository.requestBindingParAuth(
            authToken = this.authToken as AccessToken,
            actionToken = this.actionToken as ActionToken,
            appBindingKeyId = this.appBindingKeyId as AppBindingKeyId,
            clientId = this.clientId as String,
            callbacks = this.callbacks as IamSsoSessionData,
            keys = this.keys as List<JwksKey>,
        )
    }
}
