/*
 * Wraps the isTwoFactorAuthenticated check of an AccessToken as a two-argument suspend function,
 * whose create stores the token on a new instance before invokeSuspend reads it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Tells whether the given access token is two-factor authenticated.
internal class TwoFactorStatusLambda(
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<AccessToken, Continuation<Any?>, Any?> {
    var accessToken: Any? = null

    override fun create(accessToken: Any?, completion: Continuation<*>): Continuation<Unit> {
        val o = TwoFactorStatusLambda(completion as Continuation<Any?>)
        o.accessToken = accessToken
        return o
    }

    public override fun invoke(accessToken: AccessToken, completion: Continuation<Any?>): Any? {
        return (create(accessToken, completion) as TwoFactorStatusLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // create sets accessToken before invokeSuspend runs, so the cast sees the token passed to
        // invoke.
        val accessToken = accessToken as AccessToken

        // A failed result passed in is rethrown before the flag is read, and the flag is returned
        // without suspending.
        result.getOrThrow()

        return accessToken.isTwoFactorAuthenticated
    }
}
