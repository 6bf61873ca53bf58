@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.IamAcrValue
import com.teltalio.epa.iam.sdk.model.twofa.RequestedAcr
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Carries one ACR-resolution continuation of [StepUpSupport.buildStepUpInfo].
 */
internal class AcrContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    /**
     * These fields keep buildStepUpInfo's locals, including the action token, ACR value and
     * requested ACR, across suspension.
     */
    var `L$0`: ActionToken? = null

    var `L$1`: Any? = null

    var `L$2`: Any? = null

    var `L$3`: Any? = null

    var `L$4`: Any? = null

    var `L$5`: IamAcrValue? = null

    var `L$6`: RequestedAcr? = null

    var result: Any? = null

    var label: Int = 0

    /**
     * Stores the result and resumes the suspended call.
     *
     * @param result result value.
     * @return Result of the resumed call.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resume, so the null arguments below are not used.
        label = label or Integer.MIN_VALUE
        return StepUpSupport.buildStepUpInfo(
            null, null, null, null, null, this
        )
    }
}
