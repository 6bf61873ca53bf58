/*
 * Carries values of AccessTokenProcessor.authenticateWithAppCodeHash across suspension, among them
 * a DeviceKeyStore, a String and an Int. On resume, invokeSuspend keeps the result, sets the sign
 * bit of resultState and calls authenticateWithAppCodeHash again with null arguments and this
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AuthStepContinuation(
    val owner: AccessTokenProcessor,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var savedObj1: Any? = null
    var savedObj2: Any? = null
    var savedObj3: Any? = null
    var savedObj4: Any? = null
    var savedObj5: Any? = null
    var savedObj6: Any? = null
    var savedObj7: Any? = null
    var savedObj8: Any? = null
    var savedObj9: Any? = null
    var savedSession: DeviceKeyStore? = null
    var savedObj10: Any? = null
    var savedString: String? = null
    var savedInt: Int = 0
    var result: Any? = null
    var resultState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the top bit changes here; the lower bits already in resultState are kept.
        this.resultState = resultState or Integer.MIN_VALUE
        return owner.authenticateWithAppCodeHash(null, null, null, this)
    }
}
