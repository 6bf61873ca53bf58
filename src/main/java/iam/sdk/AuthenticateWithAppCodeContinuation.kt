/*
 * Holds the suspended state of AccessTokenProcessor.authenticateWithAppCode in five spill slots, a
 * result and a label; invokeSuspend stores the result, sets the label's sign bit and calls that
 * method again with null arguments and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AuthenticateWithAppCodeContinuation(
    val owner: AccessTokenProcessor,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var firstSpill: Any? = null
    var secondSpill: Any? = null
    var thirdSpill: Any? = null
    var fourthSpill: Any? = null
    var fifthSpill: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.authenticateWithAppCode(null, null, this)
    }
}
