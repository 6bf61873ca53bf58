/*
 * Holds the resumable state of a suspended bindEGK call on owner. invokeSuspend stores the
 * incoming result, marks label and re-enters bindEGK with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [IamApiClient.bindEGK]. */
internal class AuthContinuation2(val owner: IamApiClient, completion: ContinuationImpl) : ContinuationImpl(completion) {
   internal var result: Result<Any?> = Result.success(null)
   internal var label: Int = 0


   internal var `L$0`: Any? = null
   internal var `L$1`: Any? = null
   internal var `L$2`: Any? = null
   internal var `L$3`: Any? = null

   override fun invokeSuspend(result: Result<Any?>): Any? {
      this.result = result
      // ORing with Int.MIN_VALUE sets only the sign bit and keeps the lower bits, e.g. 1 becomes
      // -2147483647.
      this.label = this.label or Int.MIN_VALUE
      // The two leading arguments are passed as null.
      return owner.bindEGK(null, null, this)
   }
}
