/*
 * Keeps the locals of a suspended BindingAuthenticator.createAppBinding call across suspension
 * points. invokeSuspend stores the unwrapped result, sets label's sign bit to flag resumption, and
 * re-enters createAppBinding with null arguments and this continuation. Reading the internal
 * Result.value needs the visibility suppression.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.AppBindingKeyId
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AuthContinuation3(
    private val owner: BindingAuthenticator,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var store: DeviceKeyStore? = null
    var token: Any? = null
    var hash: Any? = null
    var jws: Any? = null
    var action: Any? = null
    var bindingKeyId: AppBindingKeyId? = null
    var method: Any? = null
    var session: Any? = null
    var request: Any? = null
    var authorization: Any? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.createAppBinding(null, null, null, null, null, false, this)
    }
}
