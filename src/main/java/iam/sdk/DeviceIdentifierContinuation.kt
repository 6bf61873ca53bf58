@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.DeviceIdentifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DeviceIdentifierContinuation(
    val owner: DeviceRegistrar,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    /**
     * Holds the identifier across suspension; the resume call below passes it back in.
     */
    var deviceIdentifier: DeviceIdentifier? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resume, so registerDevice continues from label and does not begin a
        // new registration.
        this.label = this.label or Int.MIN_VALUE
        // resumes the suspend function with this continuation
        return (owner::registerDevice as (DeviceIdentifier?, Continuation<Any?>) -> Any?).invoke(deviceIdentifier, this)
    }
}
