/*
 * Keeps the state of IamAuthenticationService.requestVauResponse across suspension: the
 * sidpMessage, two spilled arguments, the resumed result and the flag bits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.IamSidpParMessage
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SidpParContinuation(
    val owner: IamAuthenticationService,
    frame: ContinuationImpl?
) : ContinuationImpl(frame) {
    var sidpMessage: IamSidpParMessage? = null
    var spilledArgument: Any? = null
    var spilledOtherArgument: Any? = null
    var result: Result<Any?> = Result.success(null)
    var resumeFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the sign bit marks the frame as resumed
        this.resumeFlags = resumeFlags or -2147483648
        // The call is made on IamAuthenticationService itself, with owner passed first, null for
        // both other arguments, and this frame as the continuation.
        return IamAuthenticationService.requestVauResponse(owner, null, null, this)
    }
}
