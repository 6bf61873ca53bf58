/*
 * Carries the suspended state of IamApiClient.requestSsoParAuth: its fields keep the label,
 * intermediate values, token list, tokens and session data between suspensions. Each resume stores
 * the result and re-enters that method with this continuation and four null arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl is internal to the standard library; the file-level suppression makes it reachable.
internal class ActionTokenContinuation3(
  val owner: IamApiClient,
  p: ContinuationImpl,
) : ContinuationImpl(p) {
  var l: Int = 0
  var stateValue1: Any? = null
  var stateValue2: Any? = null
  var stateValue3: Any? = null
  var actionTokenList: List<ActionToken>? = null
  var accessToken: AccessToken? = null
  var actionToken: ActionToken? = null
  var d4Value: IamSsoSessionData? = null
  
  override
   fun invokeSuspend(result: Result<Any?>): Any? {
    this.stateValue3 = result
    // Setting the sign bit marks the label as a resume rather than a fresh call.
    this.l = this.l or Integer.MIN_VALUE
    return this.owner.requestSsoParAuth(null, null, null, null, this)
  }
}
