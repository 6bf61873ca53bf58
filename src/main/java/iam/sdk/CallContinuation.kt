/*
 * Keeps the state of a suspended BindingAuthenticator.authenticate call; on resume it stores the
 * whole Result, flags label's sign bit and re-enters authenticate with null arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CallContinuation(
    private val owner: BindingAuthenticator,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var token: Any? = null
    var result: Any? = null
    var value: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.value = result
        label = label or Int.MIN_VALUE
        return owner.authenticate(null, null, this)
    }
}
