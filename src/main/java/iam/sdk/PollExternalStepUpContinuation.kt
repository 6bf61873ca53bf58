/*
 * Hand-written coroutine continuation for owner.pollExternalStepUp. The suppression gives access
 * to the stdlib's internal ContinuationImpl. On resumption it stores the result, flags the label
 * and re-enters that function with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PollExternalStepUpContinuation(
    private val owner: IamAuthenticationService,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * Holds the most recent resume result for pollExternalStepUp to read.
     */
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The high bit marks this continuation as being resumed.
        label = label or Int.MIN_VALUE
        return owner.pollExternalStepUp(this)
    }
}
