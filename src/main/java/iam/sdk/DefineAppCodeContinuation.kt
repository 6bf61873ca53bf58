/*
 * Holds the suspended state of AccessTokenProcessor.defineAppCode: when resumed, invokeSuspend
 * stores the outcome, sets label's sign bit and calls defineAppCode again with null, null, false
 * and this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DefineAppCodeContinuation(val owner: AccessTokenProcessor, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var param: Any? = null
    var state: Any? = null
    var temp: Any? = null
    var flag: Boolean = false
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any?  {
        this.result = result
        // sign bit marks the call as a resumption
        label = label or Integer.MIN_VALUE
        return owner.defineAppCode(null, null, false,  this)
    }

}
