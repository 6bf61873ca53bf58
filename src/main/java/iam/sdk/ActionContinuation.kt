/*
 * Holds the suspended state of the owner's fetchDeviceOptions call: the spilled fields, result and
 * state keep its locals and resume point, and invokeSuspend stores the result, sets bit 31 and
 * re-enters that method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ActionContinuation(
    val owner: IamIdentApiClient,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var spilledFirst: Any? = null
    var spilledSecond: Any? = null
    var spilledThird: Any? = null
    var spilledFourth: Any? = null
    var spilledFifth: Any? = null
    var result: Any? = null
    var state = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or (1 shl 31)
        return owner.fetchDeviceOptions(null, null, null, this)
    }
}
