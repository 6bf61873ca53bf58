/*
 * Holds JweKeyEncryptor.fetchSigningKey's suspended state in the saved owner, argument and index
 * fields. invokeSuspend stores the result, flags label and calls fetchSigningKey again with this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class  SimpleContinuation(
    val owner: JweKeyEncryptor,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {

    var savedOwner: JweKeyEncryptor? = null
    var savedArg: Any? = null
    var savedIndex: Int = 0
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.fetchSigningKey( this)
    }
}
