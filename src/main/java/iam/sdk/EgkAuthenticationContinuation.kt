/*
 * Holds the state of AccessTokenProcessor.authenticateWithEgk while it is suspended, with fields
 * that keep its arguments, locals, the authentication result and ssoSession across a suspension
 * point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.twofa.IamAuthenticationResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EgkAuthenticationContinuation(
    val owner: AccessTokenProcessor,
    frame: Continuation<Any?>?
) : ContinuationImpl(frame) {
    var spilledArgument: Any? = null
    var spilledOtherArgument: Any? = null
    var spilledLocal: Any? = null
    var spilledOtherLocal: Any? = null
    var authenticationResult: IamAuthenticationResult? = null
    var spilledValue: Any? = null
    var ssoSession: DeviceKeyStore? = null
    var spilledText: String? = null
    var result: Result<Any?> = Result.success(null)
    var resumeFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the sign bit marks the frame as resumed
        this.resumeFlags = resumeFlags or -2147483648
        // The result and flags are stored first. authenticateWithEgk is then re-entered with null
        // for both arguments and this frame as the continuation.
        return owner.authenticateWithEgk(null, null, this)
    }
}
