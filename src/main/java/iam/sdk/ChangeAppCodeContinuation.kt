/*
 * Carries the old code, new code, state and last result of changeAppCode between suspensions, and
 * re-enters that method with itself on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation for AccessTokenProcessor.changeAppCode
internal class ChangeAppCodeContinuation(
    private val owner: AccessTokenProcessor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedOldCode: Any? = null
    @JvmField var savedNewCode: Any? = null
    @JvmField var savedState: Any? = null
    @JvmField var savedResult: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        savedResult = result.value
        // The sign bit marks a resumption while the lower bits keep the resume point; for example,
        // 2 becomes -2147483646.
        label = label or Int.MIN_VALUE
        return owner.changeAppCode(null, null, this)
    }
}
