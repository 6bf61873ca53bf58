/*
 * Holds the suspended state of IamApiClient.fetchCardInfo, made up of two saved locals, the last
 * result and the label. When resumed, it calls that function again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state of [IamApiClient.fetchCardInfo].
 */
internal class ProcessContinuation(
    val owner: IamApiClient,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var `L$0`: Any? = null

    var `L$1`: Any? = null

    var result: Any? = null

    var label: Int = 0

    /**
     * Resumes the generated continuation.
     *
     * @return Returns invoke suspend.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is set on the label while the lower bits keep the step number; for example,
        // label 1 becomes Integer.MIN_VALUE or 1.
        label = label or Integer.MIN_VALUE
        return owner.fetchCardInfo(this)
    }
}
