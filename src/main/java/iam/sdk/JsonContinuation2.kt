/*
 * Resumes IamAuthManager.fetchJwksUri, which keeps no saved locals here, only the last result and
 * the resume label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation for IamAuthManager.fetchJwksUri
internal class JsonContinuation2(
    private val owner: IamAuthManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedResult: Any? = null
    @JvmField var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        savedResult = result.value
        // A label of 0 becomes Int.MIN_VALUE itself, so even the first resume point is flagged.
        label = label or Int.MIN_VALUE
        return owner.fetchJwksUri(this)
    }
}
