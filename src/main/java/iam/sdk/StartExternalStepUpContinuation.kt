/*
 * Holds a suspended startExternalStepUpForRemoteMessage call between resumptions with three
 * untyped slots, the resume value and the label, exposed as plain JVM fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of AccessTokenProcessor.startExternalStepUpForRemoteMessage.
internal class StartExternalStepUpContinuation(
    @JvmField val owner: AccessTokenProcessor,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    @JvmField var firstLocal: Any? = null

    @JvmField var secondLocal: Any? = null

    @JvmField var thirdLocal: Any? = null

    @JvmField var result: Any? = null

    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks the call as a resumption.
        this.label = this.label or java.lang.Integer.MIN_VALUE
        // The null replaces the call's argument, so whatever the call needs after resuming has to
        // come from these fields.
        return owner.startExternalStepUpForRemoteMessage(null, this)
    }
}
