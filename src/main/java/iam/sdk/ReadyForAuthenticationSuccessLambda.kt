package iam.sdk

import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import kotlinx.coroutines.CoroutineScope

/**
 * Calls the success callback of the [authentication] context
 * upon invocation.
 */
internal class ReadyForAuthenticationSuccessLambda(
    private val authentication: Iam2FAStatus.ReadyForAuthentication,
): suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is ignored; the callback runs directly in the calling coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        authentication.context.successCallback()
    }

}
