/*
 * Keeps the suspended state of IamApiClient.fetchRemainingStepUpAttempts, holding two saved values
 * and the resume result. invokeSuspend stores the result, sets the sign bit of label and calls
 * that method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RemainingStepUpAttemptsContinuation: ContinuationImpl {
    val owner: IamApiClient

    constructor(owner: IamApiClient, completion: Continuation<Any?>?) : super(completion) {
        this.owner = owner
    }

    var firstArg: Any? = null
    var secondArg: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.fetchRemainingStepUpAttempts(this)
    }
}
