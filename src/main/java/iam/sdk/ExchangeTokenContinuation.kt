/*
 * Carries the paused state of AccessTokenProcessor.exchangeToken. When resumed it stores the
 * result in resultValue, sets the sign bit of label, and calls exchangeToken again with itself as
 * the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ExchangeTokenContinuation(
  val owner: AccessTokenProcessor,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  /**
   * Never written in this class; only resultValue and label change here.
   */
  var result: Any? = null
  var resultValue: Any? = null
  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.resultValue = result
    // Sign bit marks this call as a resumption
    this.label = this.label or Int.MIN_VALUE
    return owner.exchangeToken(null, false, this)
  }
}
