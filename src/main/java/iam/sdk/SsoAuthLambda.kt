/*
 * Runs the SSO step-up as a two-state coroutine for IamRepository. It builds an SSO step-up
 * request from the session data and the error codes of the ready authentication status. It then
 * asks the session repository for a session secret using the given access and action tokens. The
 * label field selects between starting that request and receiving its result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SsoAuthLambda(
    private val owner: IamRepository,
    private val accessToken: AccessToken,
    private val actionToken: ActionToken,
    private val ssoSessionData: IamSsoSessionData,
    private val authentication: Iam2FAStatus.ReadyForAuthentication,
    continuation: Continuation<Any?>?,
) : SuspendLambda(1, continuation), Function1<Continuation<Any?>, Any?> {
    var label: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        SsoAuthLambda(owner, accessToken, actionToken, ssoSessionData, authentication, completion as Continuation<Any?>)

    override fun invoke(p1: Continuation<Any?>): Any? =
        (create(p1) as SsoAuthLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                result.getOrThrow()
                // The label moves to 1 before the call, so that a later resume lands in the branch
                // that returns the result.
                label = 1
                val authMethod = IamStepUpDto.AuthMethod.SSO
                IamStepUpDto(
                    authMethod,
                    ssoSessionData = ssoSessionData,
                    gematikErrorCodes = authentication.gematikErrorCodes,
                )
                    .let {
                        // calls the suspend function with this lambda as its continuation
                        (owner.epaSessionRepository::requestEpaSessionSecret
                            as (AccessToken, ActionToken, IamStepUpDto, Continuation<Any?>) -> Any?)
                            .invoke(accessToken, actionToken, it, this)
                    }
                    .let {
                        // If the request suspended, the marker is returned and this lambda is
                        // resumed later; otherwise the request's value is returned straight away.
                        if (it == coroutineSuspended) {
                            return coroutineSuspended
                        }
                        it
                    }
            }
            // On resume, returns the request's result or rethrows its failure.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
