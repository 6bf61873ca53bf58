/*
 * Stores the token, auth state, app code, action token, state and last result for
 * AccessTokenProcessor.verifyAndStoreAppCode while it is suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation for AccessTokenProcessor.verifyAndStoreAppCode
internal class VerifyAppCodeContinuation(
    private val owner: AccessTokenProcessor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedToken: Any? = null
    @JvmField var savedAuthState: Any? = null
    @JvmField var savedAppCode: Any? = null
    @JvmField var savedActionToken: Any? = null
    @JvmField var savedState: Any? = null
    @JvmField var savedResult: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        savedResult = result.value
        label = label or Int.MIN_VALUE
        // Re-enters the method with null arguments and itself; the flagged label, for example 1 as
        // -2147483647, keeps the resume point in its low bits.
        return owner.verifyAndStoreAppCode(null, null, this)
    }
}
