/*
 * Holds a suspended performWithFreshAccessToken call between resumptions: a saved flag, three
 * untyped slots, the resume value and the label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of IamAuthManager.performWithFreshAccessToken.
internal class BooleanContinuation(
    @JvmField val owner: IamAuthManager,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    @JvmField var savedFlag: Boolean = false

    @JvmField var firstLocal: Any? = null

    @JvmField var secondLocal: Any? = null

    @JvmField var thirdLocal: Any? = null

    @JvmField var result: Any? = null

    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks the call as a resumption.
        this.label = this.label or java.lang.Integer.MIN_VALUE
        // False and null replace the call's arguments, so whatever the call needs after resuming
        // has to come from the saved flag and slots.
        return owner.performWithFreshAccessToken(false, null, this)
    }
}
