/*
 * Holds the paused state of IdentActivationService.resolveActions so it can be resumed later. On
 * resumption it stores the incoming result, sets the sign bit of label, and calls resolveActions
 * again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AccessTokenContinuation(
  val owner: IdentActivationService,
  completion: ContinuationImpl,
) : ContinuationImpl(completion) {
  /**
   * Only lastResult and label are written in this class; the remaining fields are left for
   * resolveActions to fill and read.
   */
  var token: AccessToken? = null
  var tokenResult: Any? = null
  var session: ActionScope? = null
  var clientId: String? = null
  var scope: String? = null
  var lastResult: Any? = null
  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.lastResult = result
    // Sign bit marks this call as a resumption
    this.label = this.label or Int.MIN_VALUE
    return owner.resolveActions(null, null, null, this)
  }
}
