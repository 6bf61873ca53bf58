@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resumes suspended continuation for Well Known Metadata.
 */
internal class WellKnownMetadataContinuation(
    val owner: AccessTokenProcessor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    /**
     * Stores the result and resumes the suspended call.
     *
     * @param result result value.
     * @return Result of the resumed call.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // There are no locals to keep, only the delivered result.
        this.result = result.value
        label = label or Integer.MIN_VALUE
        // The sign bit marks a resume, so getWellKnownMetadata continues from label.
        return owner.getWellKnownMetadata(this)
    }
}
