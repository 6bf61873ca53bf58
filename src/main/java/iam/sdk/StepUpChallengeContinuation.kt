/*
 * Keeps the state of IamAuthenticationService.validateStepUpChallenge while it is suspended,
 * including jti, kvnr and three spilled slots, and records the resumed result and flag bits before
 * re-entering.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.JTI
import com.teltalio.epa.iam.sdk.model.KVNR
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StepUpChallengeContinuation(
    val owner: IamAuthenticationService,
    frame: ContinuationImpl?
) : ContinuationImpl(frame) {
    var jti: JTI? = null
    var spilledArgument: Any? = null
    var spilledOtherArgument: Any? = null
    var kvnr: KVNR? = null
    var spilledLocal: Any? = null
    var result: Result<Any?> = Result.success(null)
    var resumeFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the sign bit marks the frame as resumed
        this.resumeFlags = resumeFlags or -2147483648
        // All four arguments are null on re-entry, so this frame is the only data passed in.
        return owner.validateStepUpChallenge(null, null, null, null, this)
    }
}
