/*
 * Keeps IamApiClient.logout's state across suspension, with savedValue, result and label. The
 * suppression permits extending the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.exception.IamException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resumes [IamApiClient.logout] after a suspension.
 */
internal class LogoutContinuation(
    val iamClient: IamApiClient,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {

    var savedValue: Any? = null
    var result: Any? = null
    var label = 0

    @Throws(IamException::class)
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is set on label before control re-enters logout with this same object.
        label = label or Int.MIN_VALUE
        return iamClient.logout(this)
    }
}
