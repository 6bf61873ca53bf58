/*
 * Keeps five saved slots, the last result and a label for fetchIdentOptions while it is suspended,
 * and passes itself back with null arguments on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation for IamIdentApiClient.fetchIdentOptions
internal class TokenContinuation(
    private val owner: IamIdentApiClient,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var `L$2`: Any? = null
    @JvmField var `L$3`: Any? = null
    @JvmField var `L$4`: Any? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells a resumed call apart from a new one; for example, label 4 becomes
        // -2147483644.
        label = label or Int.MIN_VALUE
        return owner.fetchIdentOptions(null, null, null, this)
    }
}
