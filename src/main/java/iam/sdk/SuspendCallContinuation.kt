/*
 * Holds the resumable state of a suspended lockSession call on owner. invokeSuspend stores the
 * result, sets the sign bit of label and re-enters lockSession with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [IamKvnrSessionManager.lockSession]. */
internal class SuspendCallContinuation(val owner: IamKvnrSessionManager, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
   internal var result: Result<Any?> = Result.success(null)
   internal var label: Int = 0


   internal var `L$0`: Any? = null
   internal var `L$1`: Any? = null
   internal var `L$2`: Any? = null
   /**
    * The single Int slot sits alongside the three object slots.
    */
   internal var `I$0`: Int = 0

   override fun invokeSuspend(result: Result<Any?>): Any? {
      this.result = result
      // ORing with Int.MIN_VALUE keeps the lower bits, e.g. 2 becomes -2147483646.
      this.label = this.label or Int.MIN_VALUE
      return owner.lockSession(this)
   }
}
