@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import javax.crypto.Cipher
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state of [StepUpSupport.resolveAppCodeStatus].
 */
internal class ActionTokenContinuation2(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    /**
     * The L$ fields keep the locals of resolveAppCodeStatus across its suspension points.
     */
    var `L$0`: ActionToken? = null

    var `L$1`: Any? = null

    var `L$2`: String? = null

    var `L$3`: Cipher? = null

    var `L$4`: Any? = null

    var `L$5`: Any? = null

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
        // The sign bit marks a resume, so the null arguments below are not used and state comes
        // from these fields.
        label = label or Integer.MIN_VALUE
        return StepUpSupport.resolveAppCodeStatus(
            null, null, null, null, this
        )
    }
}
