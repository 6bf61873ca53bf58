/*
 * Resumption state for SidpConsentService.withdrawConsent, keeping two saved values across
 * suspension; invokeSuspend records the result, sets the sign bit of resultState and calls
 * withdrawConsent again with a null consent and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.exception.IamClientException
import com.teltalio.epa.iam.sdk.model.IamSidpConsent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SidpConsentContinuation(
    val owner: SidpConsentService,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var savedObj1: Any? = null
    var savedObj2: Any? = null
    var result: Any? = null
    var resultState: Int = 0

    @Throws(IamClientException.IamDelegatedAuthenticationError::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resultState = resultState or Integer.MIN_VALUE
        return owner.withdrawConsent(null as IamSidpConsent?, this)
    }

}
