/*
 * Saves the intent, IdpConfig, env and last result of handleAuthorizationResponse while it is
 * suspended, and calls it again with itself on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation for IamAuthManager.handleAuthorizationResponse
internal class IntentContinuation(
    private val owner: IamAuthManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedIntent: Any? = null
    @JvmField var savedIdpConfig: Any? = null
    @JvmField var savedEnv: Any? = null
    @JvmField var savedResult: Any? = null
    @JvmField var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        savedResult = result.value
        // Or-ing in Int.MIN_VALUE flags a resumption and keeps the resume point in the low bits;
        // for example, 3 becomes -2147483645.
        label = label or Int.MIN_VALUE
        return owner.handleAuthorizationResponse(null, this)
    }
}
