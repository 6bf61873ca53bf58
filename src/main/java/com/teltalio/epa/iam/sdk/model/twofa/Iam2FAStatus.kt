/*
 * Models the states of a two-factor flow, and each state keeps the context that started it.
 * ReadyForAuthentication wraps an action token and exposes its expiry time, expiry flag and JTI
 * through getters that read the token on every access. It also gathers user error codes.
 * ReadyForAppBinding copies one flag from the binding info at construction.
 */
package com.teltalio.epa.iam.sdk.model.twofa

import com.teltalio.epa.iam.sdk.api.ExternalStepUpUserInfo
import com.teltalio.epa.iam.sdk.model.IamAppBindingInfo
import com.teltalio.epa.iam.sdk.model.JTI
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import iam.sdk.GematikErrorCode
import java.time.LocalDateTime

sealed class Iam2FAStatus {
  abstract val context: Iam2FAContext

  class ReadyForAppCodeDefinition internal constructor(override val context: Iam2FAContext) :
    Iam2FAStatus()

  class ReadyForAuthentication internal constructor(
    override val context: Iam2FAContext,
    internal val actionToken: ActionToken,
    val stepUpInfo: StepUpInfo,
    val externalInfo: ExternalStepUpUserInfo?,
  ) : Iam2FAStatus() {
    /**
     * Appended on each addUserErrorLog call and never cleared here, so repeated errors are kept as
     * duplicates.
     */
    internal val gematikErrorCodes: MutableList<GematikErrorCode> = mutableListOf()

    fun addUserErrorLog(
      gematikAuthenticationMethod: GematikAuthenticationMethod,
      gematikErrorCode: GematikUserErrorCode,
    ) {
      // For example, (EGK, EGK_PIN_LOCKED) appends GematikErrorCode("3201",
      // "urn:telematik:auth:eGK").
      gematikErrorCodes.add(
        GematikErrorCode(
          gematikErrorCode.errorCode,
          gematikAuthenticationMethod.authMethod,
        )
      )
    }

    val actionTokenExpirationTime: LocalDateTime?
      get() = actionToken.actionTokenExpirationTime

    // No JTI is exposed for PAR messages issued with a guest eGK.
    val jti: JTI?
      get() =
        if (context is Iam2FAContext.ParMessage && context.msg.withGuestEgk) {
          // A PAR message sent with a guest eGK gets null, whether it is the in-app or the SIDP
          // variant.
          null
        } else {
          actionToken.jti
        }

    /**
     * Not cached, so a status held for a while reflects the token's current state.
     */
    val isActionTokenExpired: Boolean
      get() = actionToken.isExpired
  }

  class ReadyForAppBinding internal constructor(
    override val context: Iam2FAContext,
    internal val appBindingAllowed: IamAppBindingInfo,
  ) : Iam2FAStatus() {
    /**
     * Read once at construction, unlike the getters on ReadyForAuthentication.
     */
    val initialApp: Boolean = appBindingAllowed.initialAppBindingAllowed
  }
}
