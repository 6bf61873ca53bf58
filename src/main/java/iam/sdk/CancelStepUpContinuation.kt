/*
 * Keeps the suspended state of the owner's cancelStepUp call: three spilled slots, the last result
 * and a state counter. invokeSuspend records the result, sets bit 31 of state and calls
 * cancelStepUp again with a null status, passing this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.exception.IamClientException
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CancelStepUpContinuation(
    val owner: AccessTokenProcessor,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var spilledFirst: Any? = null
    var spilledSecond: Any? = null
    var spilledThird: Any? = null
    var result: Any? = null
    var state = 0

    @Throws(IamClientException.IamDelegatedAuthenticationError::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or (1 shl 31)
        return owner.cancelStepUp(null as Iam2FAStatus?, this)
    }
}
