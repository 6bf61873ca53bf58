/*
 * Runs the successCallback from a ReadyForAuthentication status's context as a two-argument
 * suspend lambda. invoke and create each build a fresh instance bound to the same status.
 * invokeSuspend works in two states: label 0 starts the callback, and label 1 takes the result
 * after the callback has suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SuccessCallbackLambda(
    val authentication: Iam2FAStatus.ReadyForAuthentication,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SuccessCallbackLambda(authentication, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(scope: Any?, completion: Any?): Any? =
        SuccessCallbackLambda(authentication, completion as Continuation<Any?>)
            .invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // A failure passed in is rethrown before the callback runs.
                result.getOrThrow()
                // the suspend callback is invoked with this continuation as its completion
                val function = authentication.context.successCallback as (Continuation<Any?>) -> Any?
                label = 1
                // label is already 1, so a resume after suspension takes the second branch; a
                // direct result falls through to return Unit.
                if (function.invoke(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // On resume, a failed callback rethrows here; otherwise Unit is returned.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
