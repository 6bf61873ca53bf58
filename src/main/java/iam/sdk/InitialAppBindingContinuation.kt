/*
 * Holds the saved state of a suspended AccessTokenProcessor.bindInitialApp call. On resume it
 * stores the result, flags label, and calls bindInitialApp again with null arguments and itself,
 * so state comes from these fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class InitialAppBindingContinuation(
    val owner: AccessTokenProcessor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spill0: Any? = null
    var spill1: Any? = null
    var spill2: Any? = null
    var spill3: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the sign bit changes, so a label of 1 becomes -2147483647.
        this.label = this.label or Int.Companion.MIN_VALUE
        return owner.bindInitialApp(null, null, this)
    }
}
