/*
 * Carries the resumed result and flag bits for SidpConsentService.hasOneFactorSession, and on
 * resume calls that method again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PollContinuation(
    val owner: SidpConsentService,
    frame: ContinuationImpl?
) : ContinuationImpl(frame) {
    var result: Result<Any?> = Result.success(null)
    var resumeFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the sign bit marks the frame as resumed
        this.resumeFlags = resumeFlags or -2147483648
        return owner.hasOneFactorSession(this)
    }
}
