/*
 * Keeps the locale, error and repository locals of a suspended
 * IamApiClient.fetchUserActionMessages call. On resume it stores the whole Result, flags label's
 * sign bit and re-enters the method with null as its first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LocaleContinuation(
    private val owner: IamApiClient,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var locale: Locale? = null
    var result: Any? = null
    var error: Any? = null
    var repository: IamApiClient? = null
    var value: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.value = result
        label = label or Int.MIN_VALUE
        return owner.fetchUserActionMessages(null, this)
    }
}
