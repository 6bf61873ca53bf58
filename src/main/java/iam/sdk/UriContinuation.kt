/*
 * Holds a suspended parseUniversalLink call between resumptions: six untyped slots, the resume
 * value and the label, all exposed as plain JVM fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import android.net.Uri
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of SidpConsentService.parseUniversalLink.
internal class UriContinuation(
    @JvmField val owner: SidpConsentService,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField var firstLocal: Any? = null

    @JvmField var secondLocal: Any? = null

    @JvmField var thirdLocal: Any? = null

    @JvmField var fourthLocal: Any? = null

    @JvmField var fifthLocal: Any? = null

    @JvmField var sixthLocal: Any? = null

    @JvmField var result: Any? = null

    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks the call as a resumption.
        this.label = this.label or java.lang.Integer.MIN_VALUE
        // Null stands in for the Uri, so whatever the call still needs after resuming has to come
        // from the six slots.
        return owner.parseUniversalLink(null as Uri?, this)
    }
}
