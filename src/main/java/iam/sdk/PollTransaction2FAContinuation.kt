/*
 * Holds the suspended state of AccessTokenProcessor.pollTransaction2FA; invokeSuspend stores the
 * resumed result, sets the label's sign bit and calls that method again with itself as
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PollTransaction2FAContinuation(
    val owner: AccessTokenProcessor,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.pollTransaction2FA(this)
    }
}
