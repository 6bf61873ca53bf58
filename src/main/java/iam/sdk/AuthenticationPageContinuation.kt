/*
 * Holds a suspended buildAuthorizationRequest call between resumptions: a context id provider, two
 * strings and an authentication page as typed fields, plus the resume value and label. The
 * file-level suppression lets it extend the standard library's internal ContinuationImpl and read
 * Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.SdkContextIdProvider
import com.teltalio.epa.iam.sdk.api.IamModule
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of IamAuthManager.buildAuthorizationRequest.
internal class AuthenticationPageContinuation(
    @JvmField val owner: IamAuthManager,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField var contextIdProvider: SdkContextIdProvider? = null

    @JvmField var firstString: String? = null

    @JvmField var secondString: String? = null

    @JvmField var authenticationPage: IamModule.AuthenticationPage? = null

    @JvmField var result: Any? = null

    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks the call as a resumption.
        this.label = this.label or java.lang.Integer.MIN_VALUE
        // Four nulls replace the call's arguments, so resuming depends on the fields above.
        return owner.buildAuthorizationRequest(null, null, null, null, this)
    }
}
