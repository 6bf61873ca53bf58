/*
 * Groups the optional app code, eGK, eID and SSO authentication statuses.
 */
package com.teltalio.epa.iam.sdk.model.twofa

data class AuthenticationMethods(
  val appCodeStatus: IamAppCodeAuthenticationStatus?,
  val egkStatus: IamEgkAuthenticationStatus?,
  val eidStatus: IamEidAuthenticationStatus?,
  val ssoStatus: IamSsoAuthenticationStatus?,
)
