/*
 * Holds the suspension state for IamAuthManager.fetchServiceConfiguration. On resume it stores the
 * incoming result, sets a flag in label, and re-enters that method with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResumeContinuation : ContinuationImpl {
    val owner: IamAuthManager
    var state : Any? = null
    var result: Any?
    var label: Int

    constructor(iamAuthManager: IamAuthManager, completion: ContinuationImpl?): super(completion) {
        owner = iamAuthManager
        result = null
        label = 0
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // This sets the sign bit of label and keeps its lower bits unchanged.
        this.label = this.label or Int.MIN_VALUE
        return owner.fetchServiceConfiguration(this)
    }
}
