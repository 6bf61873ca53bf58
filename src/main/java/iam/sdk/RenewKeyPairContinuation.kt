/*
 * Resumption state for AccessTokenProcessor.renewSsoKeyPair, holding two saved values;
 * invokeSuspend keeps the result, ORs Integer.MIN_VALUE into resultState and re-enters
 * renewSsoKeyPair with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RenewKeyPairContinuation(
    val owner: AccessTokenProcessor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var savedObj1: Any? = null
    var savedObj2: Any? = null
    var result: Any? = null
    var resultState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resultState = resultState or Integer.MIN_VALUE
        return owner.renewSsoKeyPair(this)
    }
}
