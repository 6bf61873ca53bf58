/*
 * Holds the suspended state of IamApiClient.requestParMessageAuth so it can resume where it
 * stopped. Each var keeps a value across a suspension, and invokeSuspend re-enters the method with
 * null arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ActionRequestContinuation(
    val owner: IamApiClient,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {

    var accessToken: Any? = null
    var errorType: Any? = null
    var actionToken: Any? = null
    var statusText: Any? = null
    var requestContext: Any? = null
    var gematikErrorCodes: Any? = null
    var spilledG: Any? = null
    var spilledH: Any? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit flags a resume, while the low bits keep the step to continue from.
        label = label or Int.MIN_VALUE
        // Resumes requestParMessageAuth from the state saved in this continuation.
        return owner.requestParMessageAuth(
            null, null, null, null, null, null, this
        )
    }
}
