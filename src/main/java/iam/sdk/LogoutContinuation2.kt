/*
 * Holds the suspended state of AccessTokenProcessor.logout2FASession. When resumed, it stores the
 * incoming result and calls that function again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LogoutContinuation2(
    val owner: AccessTokenProcessor,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while keeping the lower label bits.
        this.label = this.label or Int.MIN_VALUE
        // resumes the suspend function with this continuation
        return (owner::logout2FASession as (Continuation<Any?>) -> Any?).invoke(this)
    }
}
