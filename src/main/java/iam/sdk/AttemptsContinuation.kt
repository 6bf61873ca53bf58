/*
 * Lets AccessTokenProcessor.remainingStepUpAttemptsCount resume after suspending: invokeSuspend
 * records the result, ORs the sign bit into resultState and re-enters that method with this object
 * as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AttemptsContinuation(
    val owner: AccessTokenProcessor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var resultState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resultState = resultState or Integer.MIN_VALUE
        return owner.remainingStepUpAttemptsCount(this)
    }
}
