/*
 * Holds the resumable state of a suspended getHomeCommunityID call on owner; invokeSuspend stores
 * the result, sets the sign bit of label and re-enters that call with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [AccessTokenProcessor.getHomeCommunityID]. */
internal class HomeCommunityIdContinuation(
   val owner: AccessTokenProcessor,
   continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
   var result: Result<Any?> = Result.success(null)
   var label: Int = 0

   override fun invokeSuspend(result: Result<Any?>): Any? {
      this.result = result
      this.label = this.label or Int.MIN_VALUE
      // The continuation is the only argument passed back.
      return owner.getHomeCommunityID(this)
   }
}
