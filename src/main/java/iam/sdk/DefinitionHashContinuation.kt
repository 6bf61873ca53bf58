/*
 * Resumption state for IamAuthenticationService.registerAppCode: it keeps a KVNR, an
 * AppCode.DefinitionHash, a flag and one other value across suspension, and invokeSuspend stores
 * the outcome, flags resultState and calls registerAppCode again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.AppCode
import com.teltalio.epa.iam.sdk.model.KVNR
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DefinitionHashContinuation(
    val owner: IamAuthenticationService,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var kvnr: KVNR? = null
    var savedObj1: Any? = null
    var definitionHash: AppCode.DefinitionHash? = null
    var flag: Boolean = false
    var result: Any? = null
    var resultState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resultState = resultState or Integer.MIN_VALUE
        return owner.registerAppCode(null, null, false, this)
    }

}
