/*
 * Carries the suspended state of the owner's storeKvnrAndRegister call. On resume, it stores the
 * result, flags label and calls that method again with itself, so it can continue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SsoResumeContinuation(
    private val owner: IamKvnrSessionManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var handler: IamKvnrSessionManager? = null
    var savedSecond: Any? = null
    var savedFirst: Any? = null
    var label = 0
    var result: Any? = null
    override fun invokeSuspend(o: Result<Any?>): Any? {
        this.result = o
        // Setting only the sign bit keeps the lower bits of label intact, so a label of 1 becomes
        // -2147483647.
        this.label = this.label or Int.MIN_VALUE
        return owner.storeKvnrAndRegister(this)
    }
}
