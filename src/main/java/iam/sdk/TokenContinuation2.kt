/*
 * Keeps the state of IamApiClient.fetchGematikConsent across a suspension, made up of three saved
 * locals, the last result and the label. On resume it calls that function again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state of [IamApiClient.fetchGematikConsent].
 */
internal class TokenContinuation2(
    val owner: IamApiClient,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var `L$0`: Any? = null

    var `L$1`: Any? = null

    var `L$2`: Any? = null

    var result: Any? = null

    var label: Int = 0

    /**
     * Resumes the generated continuation.
     *
     * @return Returns invoke suspend.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        // The first argument is passed as null, so any state reaches the call only through this
        // continuation.
        return owner.fetchGematikConsent(
            null, this
        )
    }
}
