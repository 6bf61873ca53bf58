/*
 * Wraps IamModuleImpl.keepSsoSessionAlive as a bound function reference with one argument, the
 * continuation, so it can be passed where a suspend function value is expected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.api.impl.IamModuleImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl

class KeepSsoSessionAliveReference(impl: IamModuleImpl) :
    FunctionReferenceImpl(
        1,
        impl,
        IamModuleImpl::class.java,
        "keepSsoSessionAlive",
        "keepSsoSessionAlive(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ), Function1<Continuation<Any?>, Any?>, SuspendFunction {
    override operator fun invoke(p1: Continuation<Any?>): Any? {
        // Runs refresh without a dispatcher and returns its result directly, or returns
        // COROUTINE_SUSPENDED, in which case p1 is resumed later.
        return ::refresh.startCoroutineUninterceptedOrReturn(p1)
    }

    suspend fun refresh() = (receiver as IamModuleImpl).keepSsoSessionAlive()
}
