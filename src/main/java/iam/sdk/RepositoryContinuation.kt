/*
 * Resumption state for IamApiClient.fetchWellKnownConfiguration: invokeSuspend saves the unwrapped
 * result into third, sets label's sign bit to flag resumption and calls the method again with
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RepositoryContinuation(
    private val repository: IamApiClient,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.third = result.value
        label = label or Int.MIN_VALUE
        return repository.fetchWellKnownConfiguration(this)
    }
}
