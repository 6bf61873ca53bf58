/*
 * Keeps the saved values of SidpApi.exchangeGuestEgkCode, including a Json.Default reference,
 * while it is suspended; invokeSuspend stores the result, sets the top bit of resultState and
 * calls exchangeGuestEgkCode again with null arguments and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.serialization.json.Json

internal class JsonContinuation(
    val owner: SidpApi,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var savedObj1: Any? = null
    var savedObj2: Any? = null
    var savedObj3: Any? = null
    var savedObj4: Any? = null
    var savedObj5: Any? = null
    var json: Json.Default? = null
    var result: Any? = null
    var resultState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resultState = resultState or Integer.MIN_VALUE
        return owner.exchangeGuestEgkCode(null, null, null, null, this)
    }

}
