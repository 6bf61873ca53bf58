/*
 * Turns an action token's authentication section into the step-up options offered to the user, and
 * turns its claims into displayable details. buildStepUpInfo reads the eGK, eID and SSO sections
 * directly and hands app-code status to resolveAppCodeStatus. It then bundles all four with the
 * token's maximum and requested ACR into one StepUpInfo. resolveAppCodeStatus finds the key for
 * the given id among the MEW and binding keys, preferring MEW when it is both allowed and
 * consented, and otherwise falling back to binding. toExternalUserInfo converts the token's time
 * claims to local date-times and copies its descriptive string claims.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.api.ExternalStepUpUserInfo
import com.teltalio.epa.iam.sdk.model.AppBindingKeyId
import com.teltalio.epa.iam.sdk.model.IamSidpConsent
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.AuthenticationMethods
import com.teltalio.epa.iam.sdk.model.twofa.IamAcrValue
import com.teltalio.epa.iam.sdk.model.twofa.IamAppCodeAuthenticationMethod
import com.teltalio.epa.iam.sdk.model.twofa.IamAppCodeAuthenticationStatus
import com.teltalio.epa.iam.sdk.model.twofa.IamEgkAuthenticationStatus
import com.teltalio.epa.iam.sdk.model.twofa.IamEidAuthenticationStatus
import com.teltalio.epa.iam.sdk.model.twofa.IamSsoAuthenticationStatus
import com.teltalio.epa.iam.sdk.model.twofa.RequestedAcr
import com.teltalio.epa.iam.sdk.model.twofa.StepUpInfo

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

import javax.crypto.Cipher

/**
 * Each method's status stays null unless its section exists and is allowed, so callers see only
 * the options the token permits.
 */
internal suspend fun buildStepUpInfo(
  actionToken: ActionToken,
  activeStatusLambda: suspend () -> Boolean,
  appCodeBindingChipher: Cipher?,
  appCodeBindingKeyId: AppBindingKeyId,
  ssoSessionManager: SsoSessionManager,
): StepUpInfo {
  val authentication = actionToken.authentication
  val egkAppBindingConsentBeforeStepUp = authentication?.binding?.allowed
  val maxResultingAcr = actionToken.maxResultingAcr
  // Only a literal true counts for the two flags, so a missing or non-boolean value becomes false.
  val requestedAcr =
    if (actionToken.claims.hasClaim("requested-acr")) {
      RequestedAcr(
        acr = actionToken.requestedAcr("acr")?.toString(),
        possible = actionToken.requestedAcr("possible") == true,
        userIdentificationRequired = actionToken.requestedAcr("user-identification-required") == true,
      )
    } else {
      null
    }
  val appCodeAuth: IamAppCodeAuthenticationStatus?
  run { appCodeAuth = resolveAppCodeStatus(actionToken, activeStatusLambda, appCodeBindingKeyId.toString(), appCodeBindingChipher) }
  val egkAuth: IamEgkAuthenticationStatus? =
    with(authentication?.eGK) {
      if (this != null && allowed) {
        // The token's jti is attached to the eGK status in string form.
        IamEgkAuthenticationStatus(resultingAcr, possibleForUser, actionToken.jti.toString())
      } else {
        null
      }
    }
  val eidAuth: IamEidAuthenticationStatus? =
    with(authentication?.eID) {
      if (this != null && allowed) {
        IamEidAuthenticationStatus(resultingAcr)
      } else {
        null
      }
    }
  // The SSO session is always consulted, even if SSO is not offered for this token.
  val alreadyUsed = ssoSessionManager.tryReuseAcquiredMethod(actionToken)
  val ssoAuth: IamSsoAuthenticationStatus? =
    with(authentication?.sso) {
      // Besides being allowed, SSO also needs a non-null method before it is offered.
      if (this != null && allowed && method != null) {
        IamSsoAuthenticationStatus(
          resultingAcr = alreadyUsed.second,
          initializationNeeded = !alreadyUsed.first,
          possibleForTargetClient = this.possibleForTargetClient != false,
        )
      } else {
        null
      }
    }
  val result =
    StepUpInfo(
      maxResultingAcr = maxResultingAcr,
      requestedAcr = requestedAcr,
      authenticationMethods =
        AuthenticationMethods(
          appCodeStatus = appCodeAuth,
          egkStatus = egkAuth,
          eidStatus = eidAuth,
          ssoStatus = ssoAuth,
        ),
    )
  return result.also {
    it.toString()
  }
}

/**
 * Binding actions are collected first and MEW actions are appended only on the MEW branch, so a
 * MEW status can list both BINDING and MEW in the same action list.
 */
suspend fun resolveAppCodeStatus(
  actionToken: ActionToken,
  activeStatusLambda: suspend () -> Boolean,
  appCodeBindingKeyId: String,
  appCodeBindingCipher: Cipher?,
): IamAppCodeAuthenticationStatus? {
  val authentication = actionToken.authentication
  val mewConsentBeforeStepUp: Boolean
  val mewKey = authentication?.mEW?.keys?.firstOrNull { it.keyId == appCodeBindingKeyId }
  // The suspend lambda is invoked only when no MEW key matches the id or its approvalGiven is
  // null; otherwise the key's own approval decides.
  mewConsentBeforeStepUp = mewKey?.approvalGiven ?: activeStatusLambda.invoke()
  val mewAllowed = authentication?.mEW?.allowed == true
  val bindingKey = authentication?.binding?.keys?.firstOrNull { it.keyId == appCodeBindingKeyId }
  val bindingAllowed = authentication?.binding?.allowed == true
  val appAuthorizationRequired = mutableListOf<IamAppCodeAuthenticationMethod>()
  val rotationRequired = mutableListOf<IamAppCodeAuthenticationMethod>()
  val attestationRequired = mutableListOf<IamAppCodeAuthenticationMethod>()
  // A missing key or missing actions falls back to false through the elvis default, so nothing is
  // added.
  if (bindingKey?.actionsToReachRequestedAcr?.appAuthorizationRequired
      ?: false
  ) {
    appAuthorizationRequired.add(IamAppCodeAuthenticationMethod.BINDING)
  }
  if (bindingKey?.actionsToReachRequestedAcr?.rotationRequired ?: false) {
    rotationRequired.add(IamAppCodeAuthenticationMethod.BINDING)
  }
  if (bindingKey?.actionsToReachRequestedAcr?.attestationRequired
      ?: false
  ) {
    attestationRequired.add(IamAppCodeAuthenticationMethod.BINDING)
  }
  // MEW takes precedence: the binding branch runs only when MEW is not allowed or the user has not
  // consented.
  return if (mewAllowed && mewConsentBeforeStepUp) {
    if (mewKey?.actionsToReachRequestedAcr?.appAuthorizationRequired
        ?: false
    ) {
      appAuthorizationRequired.add(IamAppCodeAuthenticationMethod.MEW)
    }
    if (mewKey?.actionsToReachRequestedAcr?.rotationRequired ?: false) {
      rotationRequired.add(IamAppCodeAuthenticationMethod.MEW)
    }
    if (mewKey?.actionsToReachRequestedAcr?.attestationRequired ?: false) {
      attestationRequired.add(IamAppCodeAuthenticationMethod.MEW)
    }
    // The MEW status always carries the cipher and the MEW key's resultingAcr, which is null when
    // no MEW key matched.
    IamAppCodeAuthenticationStatus(
      appCodeBindingCipher,
      mewKey?.resultingAcr,
      appAuthorizationRequired,
      rotationRequired,
      attestationRequired,
      mewAllowed,
      mewConsentBeforeStepUp,
    )
  } else if (bindingAllowed) {
    // If binding is allowed but no binding key has this id, no app-code option is returned at all.
    if (bindingKey == null) return null
    IamAppCodeAuthenticationStatus(
      // The cipher is withheld when the highest assurance level is requested.
      if (actionToken.requestedAcrValue != IamAcrValue.GematikLoaHigh.acr) appCodeBindingCipher else null,
      bindingKey.resultingAcr,
      appAuthorizationRequired,
      rotationRequired,
      attestationRequired,
      mewAllowed,
      mewConsentBeforeStepUp,
    )
  } else {
    // When MEW is not usable and binding is not allowed, there is no app-code status.
    null
  }
}

/**
 * Epoch-millisecond claims are converted through the system default zone, so the same token shows
 * different local times on devices set to different zones.
 */
fun ActionToken.toExternalUserInfo(consentApproved: IamSidpConsent?): ExternalStepUpUserInfo {
  val issuedAt =
    Instant.ofEpochMilli(claims.issuedAt.valueInMillis).atZone(ZoneId.systemDefault()).toLocalDateTime()
  val expirationTime =
    Instant.ofEpochMilli(claims.expirationTime.valueInMillis).atZone(ZoneId.systemDefault()).toLocalDateTime()
  // Each descriptive field is copied from the claim of the same name, except
  // human-readable-identification, which becomes humanReadableIdentification.
  val azp = claims.getClaimValueAsString("azp")
  val description = claims.getClaimValueAsString("description")
  val reason = claims.getClaimValueAsString("reason")
  val serviceDescription = claims.getClaimValueAsString("human-readable-identification")
  val initiator =
    ExternalStepUpUserInfo(
      issuingDate = issuedAt,
      expirationDate = expirationTime,
      azp = azp,
      description = description,
      reason = reason,
      humanReadableIdentification = serviceDescription,
      consentInfo = consentApproved,
    )
  return initiator
}
