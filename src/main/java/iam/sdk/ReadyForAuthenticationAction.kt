/*
 * Runs one deferred call to iamRepository.requestParMessageAuth as a single-argument suspend
 * function. It uses the values captured at construction plus the Gematik error codes of the
 * ReadyForAuthentication state. invoke builds a fresh copy through create and starts it, and
 * invokeSuspend steps on label: it first issues the request and, if that suspends, returns the
 * request's result when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ReadyForAuthenticationAction(
    val owner: IamAuthenticationService,
    val accessToken: AccessToken,
    val method: IamStepUpDto.AuthMethod,
    val actionToken: ActionToken,
    val value: String,
    val options: IamSsoSessionData,
    val readyState: Iam2FAStatus.ReadyForAuthentication,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    var label = 0

    /**
     * Each invocation gets its own copy carrying the same captured values, so label starts at 0
     * for every run.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return ReadyForAuthenticationAction(
            owner,
            accessToken,
            method,
            actionToken,
            value,
            options,
            readyState,
            completion as Continuation<Any?>
        )
    }

    public override fun invoke(completion: Continuation<Any?>): Any? {
        return (create(completion) as ReadyForAuthenticationAction)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended: Any? = COROUTINE_SUSPENDED
        val i = label

        when (i) {
            0 -> {
                result.getOrThrow()
                val c = owner.iamRepository
                val list: List<GematikErrorCode> = readyState.gematikErrorCodes
                // label is set before the call so that a resumption after suspension lands in
                // branch 1.
                label = 1
                val o1 = c.requestParMessageAuth(
                    accessToken,
                    method,
                    actionToken,
                    value,
                    options,
                    list,
                    this
                )
                if (o1 == coroutineSuspended) {
                    return coroutineSuspended
                }
                return o1
            }

            1 -> {
                // Resumed with the request's outcome, this branch returns its value or rethrows
                // its failure.
                return result.getOrThrow()
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}
