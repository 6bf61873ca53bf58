/*
 * Serializable wrapper for one mobile token string, with a custom toString.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
data class MobileTokenDto(
  val mobileToken: String
) {
  override fun toString(): String = "AuthadaSessionToken(mobileToken=$mobileToken)"
}
