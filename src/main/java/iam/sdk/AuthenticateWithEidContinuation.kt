/*
 * Holds a suspended authenticateWithEid call between resumptions as plain JVM fields: nine untyped
 * slots, one string, one int, the latest resume value and the label. Each resume stores the value,
 * flags the label and calls back into the owner with nulls for both arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of AccessTokenProcessor.authenticateWithEid.
internal class AuthenticateWithEidContinuation(
    @JvmField val owner: AccessTokenProcessor,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    @JvmField var firstLocal: Any? = null

    @JvmField var secondLocal: Any? = null

    @JvmField var thirdLocal: Any? = null

    @JvmField var fourthLocal: Any? = null

    @JvmField var fifthLocal: Any? = null

    @JvmField var sixthLocal: Any? = null

    @JvmField var seventhLocal: Any? = null

    @JvmField var eighthLocal: Any? = null

    @JvmField var ninthLocal: Any? = null

    @JvmField var savedString: String? = null

    @JvmField var savedInt: Int = 0

    @JvmField var result: Any? = null

    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw Result value is kept, so a failure stays wrapped here instead of being thrown.
        this.result = result.value
        // The sign bit marks the call as a resumption.
        this.label = this.label or java.lang.Integer.MIN_VALUE
        // With both arguments null, anything the call still needs after resuming has to come from
        // the fields above.
        return owner.authenticateWithEid(null, null, this)
    }
}
