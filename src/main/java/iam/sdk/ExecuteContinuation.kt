/*
 * Holds the suspended state of IamClientInitializer.execute. The file-level suppression allows
 * extending the library-internal ContinuationImpl, and the fields keep values across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resumes [IamClientInitializer.execute] after a suspension.
 */
internal class ExecuteContinuation(
    val sdkInitializer: IamClientInitializer,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    var id: Any? = null
    var key: String? = null
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is set before re-entering execute with null as its first argument and this
        // object as its continuation.
        label = label or Int.MIN_VALUE
        return sdkInitializer.execute(null, this)
    }
}
