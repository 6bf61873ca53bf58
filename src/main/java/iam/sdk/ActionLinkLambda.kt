/*
 * Runs a two-argument suspend function as a resumable state machine. invoke copies the lambda with
 * the access token through create and starts it. invokeSuspend then asks AccountConsoleUrlBuilder
 * for the account console URL of the message link; if that call suspends, the lambda resumes later
 * in state 1 with the URL or its exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AccountConsoleQueryParams
import com.teltalio.epa.iam.sdk.model.IamUserActionMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Suspend lambda that builds the account console URL for a user action message.
 */
internal class ActionLinkLambda(
    val owner: AccessTokenProcessor,
    val message: IamUserActionMessage,
    val params: AccountConsoleQueryParams,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Step of the machine: 0 before the URL call and 1 once it has suspended; any other value is
     * rejected.
     */
    var label = 0
    var accessToken: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each call gets a fresh instance, so the label and token of one invocation never leak
        // into another.
        val lambda = ActionLinkLambda(owner, message, params, completion as Continuation<Any?>?)
        lambda.accessToken = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(o: Any?, p2: Any?): Any? {
        return (create(o as AccessToken, p2 as Continuation<*>) as ActionLinkLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val token = accessToken as AccessToken
        return when (label) {
            0 -> {
                result.throwOnFailure()
                // The label moves to 1 before the call so that a resume after suspension lands in
                // the branch that unwraps the result.
                label = 1
                // A message without a link is passed on as an empty string.
                val baseUrl = AccountConsoleUrlBuilder.buildAccountConsoleUrl(
                    owner.statusService, token, message.link ?: "", params, this
                )
                // COROUTINE_SUSPENDED is handed up so the caller suspends too; otherwise the URL
                // is returned at once.
                if (baseUrl === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                baseUrl
            }
            // After resumption, result holds either the built URL or the exception thrown while
            // building it.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
