/*
 * Suspended state for IamAuthManager.refreshBearerTokens: resuming stores the outcome in result,
 * sets label's sign bit and calls refreshBearerTokens again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation(val owner: IamAuthManager, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    var text:String? = null
    var payload:Any? = null
    var result: Any? = null
    var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // sign bit marks the call as a resumption
        this.label = this.label or Integer.MIN_VALUE
        return owner.refreshBearerTokens(this)
    }

}
