/*
 * Runs a coroutine body that clears the bearer token held by the AccessTokenProcessor's service
 * repository and then completes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SessionLogoutLambda(
    private val owner: AccessTokenProcessor,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SessionLogoutLambda(owner, completion as Continuation<Any?>)

    /**
     * Each call builds a fresh instance bound to the given continuation and runs it at once.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<Any?>) as SessionLogoutLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        // Rethrows any failure passed in on resume before the token is cleared.
        result.getOrThrow()
        owner.iamServiceRepository.clearBearerToken()
        return Unit
    }
}
