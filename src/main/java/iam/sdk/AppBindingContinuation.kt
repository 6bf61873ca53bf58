/*
 * Carries the state of a suspended BindingAuthenticator.createActionBinding call. The fields hold
 * its arguments, the AppBindingKeyId and other values kept across suspension, and invokeSuspend
 * re-enters that method with this object so work resumes from the stored state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.AppBindingKeyId
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AppBindingContinuation(val owner: BindingAuthenticator, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var session: DeviceKeyStore? = null
    var tokenArg: Any? = null
    var clientArg: Any? = null
    var pinArg: Any? = null
    var stateArg: Any? = null
    var nonceArg: Any? = null
    var flagArg: Any? = null
    var appBindingKeyId: AppBindingKeyId? = null
    var spilledValue: Any? = null
    var spilledElement: Any? = null
    var spilledEntry: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The sign bit of label is set and its lower bits are kept before re-entry.
        this.label = this.label or Int.MIN_VALUE
        this.result = result
        return owner.createActionBinding(null, null, null, null, null, null, false, this)
    }
}
