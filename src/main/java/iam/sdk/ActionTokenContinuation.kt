/*
 * Holds the state of a suspended IamAuthenticationService.resolveAuthenticationStatus call,
 * including an ActionToken, several saved objects, two Ints and a flag. invokeSuspend stores the
 * incoming result, marks resultState and calls resolveAuthenticationStatus again with this object
 * as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ActionTokenContinuation(
    val owner: IamAuthenticationService,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var savedObj1: Any? = null
    var savedObj2: Any? = null
    var savedObj3: Any? = null
    var savedObj4: Any? = null
    var actionToken: ActionToken? = null
    var savedObj5: Any? = null
    var savedObj6: Any? = null
    var savedObj7: Any? = null
    var savedInt1: Int = 0
    var savedInt2: Int = 0
    var savedFlag: Boolean = false
    var result: Any? = null
    var resultState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Integer.MIN_VALUE sets only the top bit, so the lower bits of the stored state
        // stay as they were.
        this.resultState = resultState or Integer.MIN_VALUE
        return owner.resolveAuthenticationStatus(
            null,
            null,
            this
        )
    }
}
