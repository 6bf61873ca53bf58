/*
 * Describes why a two-factor flow was started. The constructors are internal, so the companion
 * factories are the public way to build a context. Each variant carries a suspending
 * successCallback, and every factory defaults it to a no-op lambda. Step-up and PAR variants also
 * carry an initializeSsoIfNeeded flag that defaults to false. The two PAR variants share the
 * sealed ParMessage base, so code can match both with one type check, as Iam2FAStatus does when it
 * hides the JTI.
 */
package com.teltalio.epa.iam.sdk.model.twofa

import com.teltalio.epa.iam.sdk.model.IamSidpParMessage
import com.teltalio.epa.iam.sdk.model.JTI

sealed class Iam2FAContext {
  internal abstract val successCallback: suspend () -> Unit

  companion object {
    fun stepUp(
      acrValue: IamAcrValue,
      initializeSsoIfNeeded: Boolean = false,
      successCallback: suspend () -> Unit = {},
    ): Iam2FAContext = StepUp(acrValue, initializeSsoIfNeeded, successCallback)

    /**
     * Takes the same JTI argument as externalStepUp, so only the resulting class tells the two
     * flows apart.
     */
    fun transaction2FA(
      jti: JTI,
      successCallback: suspend () -> Unit = {},
    ): Iam2FAContext = Transaction2FA(jti, successCallback)

    /**
     * Has the same signature as inAppParMessage, so choosing the factory is what picks the PAR
     * variant.
     */
    fun sidpParMessage(
      msg: IamSidpParMessage,
      initializeSsoIfNeeded: Boolean = false,
      successCallback: suspend () -> Unit = {},
    ): Iam2FAContext = SidpParMessage(msg, initializeSsoIfNeeded, successCallback)

    fun inAppParMessage(
      msg: IamSidpParMessage,
      initializeSsoIfNeeded: Boolean = false,
      successCallback: suspend () -> Unit = {},
    ): Iam2FAContext = InAppParMessage(msg, initializeSsoIfNeeded, successCallback)

    fun externalStepUp(
      jti: JTI,
      successCallback: suspend () -> Unit = {},
    ): Iam2FAContext = ExternalStepUp(jti, successCallback)
  }

  class StepUp internal constructor(
    internal val requestedAcr: IamAcrValue,
    internal val initializeSsoIfNeeded: Boolean,
    override val successCallback: suspend () -> Unit,
  ) : Iam2FAContext()

  class Transaction2FA internal constructor(
    internal val jti: JTI,
    override val successCallback: suspend () -> Unit,
  ) : Iam2FAContext()

  /**
   * Keeps msg and initializeSsoIfNeeded in one place, so both subclasses expose them through this
   * type.
   */
  sealed class ParMessage(
    internal val msg: IamSidpParMessage,
    internal val initializeSsoIfNeeded: Boolean,
    override val successCallback: suspend () -> Unit,
  ) : Iam2FAContext()

  class InAppParMessage internal constructor(
    msg: IamSidpParMessage,
    initializeSsoIfNeeded: Boolean,
    successCallback: suspend () -> Unit,
  ) : ParMessage(msg, initializeSsoIfNeeded, successCallback)

  class SidpParMessage internal constructor(
    msg: IamSidpParMessage,
    initializeSsoIfNeeded: Boolean,
    successCallback: suspend () -> Unit,
  ) : ParMessage(msg, initializeSsoIfNeeded, successCallback)

  class ExternalStepUp internal constructor(
    internal val jti: JTI,
    override val successCallback: suspend () -> Unit,
  ) : Iam2FAContext()
}
