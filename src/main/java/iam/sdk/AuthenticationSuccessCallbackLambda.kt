/*
 * When invoked, runs the success callback from the ReadyForAuthentication status's context and
 * returns what it returns; the scope argument is ignored.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import kotlinx.coroutines.CoroutineScope

internal class AuthenticationSuccessCallbackLambda(
    private val authentication: Iam2FAStatus.ReadyForAuthentication,
) {
    suspend operator fun invoke(
        @Suppress("UNUSED_PARAMETER") scope: CoroutineScope,
    ) =
        with(authentication.context) {
            successCallback.invoke()
        }
}
