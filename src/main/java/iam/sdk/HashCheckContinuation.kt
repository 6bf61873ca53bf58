/*
 * Keeps JweKeyEncryptor.encryptPayload's suspended state, including the alias and comparison hash.
 * On resume it stores the result, marks label and re-enters encryptPayload with null arguments, so
 * the method reads its state from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.AppCode
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HashCheckContinuation(
    val owner: JweKeyEncryptor,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {

    var alias: String? = null
    var comparisonHash: AppCode.ComparisonHash? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.encryptPayload(null, null, this)
    }
}
