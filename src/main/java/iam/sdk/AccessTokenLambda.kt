/*
 * Acts as a two-argument suspending function (token, continuation) that tells
 * AccessTokenProcessor's repository the access token changed, and it finishes without ever
 * suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend lambda taking an AccessToken; notifies the repository of AccessTokenProcessor
internal class AccessTokenLambda(
    private val owner: AccessTokenProcessor,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here, so the repository is not notified on error.
        result.getOrThrow()
        owner.iamServiceRepository.onAccessTokenChanged()
        return Unit
    }
    /**
     * Each call builds a fresh instance bound to the caller's continuation; the token value is
     * dropped.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AccessTokenLambda(owner, completion as Continuation<Any?>)
    }
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create((p1 as AccessToken), (p2 as Continuation<Any?>)) as AccessTokenLambda).invokeSuspend(Result.success(Unit))
    }
}
