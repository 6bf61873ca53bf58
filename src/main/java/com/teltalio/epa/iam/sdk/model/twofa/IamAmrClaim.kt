/*
 * Enumerates AMR URNs; each constant holds its URN in amr and as its serial name, so kotlinx
 * serialization encodes and decodes it as that URN string.
 */
package com.teltalio.epa.iam.sdk.model.twofa

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class IamAmrClaim(
  val amr: String,
) {
  @SerialName("urn:telematik:auth:eGK")
  E_GK("urn:telematik:auth:eGK"),

  @SerialName("urn:telematik:auth:eID")
  E_ID("urn:telematik:auth:eID"),

  @SerialName("urn:telematik:auth:other")
  OTHER("urn:telematik:auth:other"),

  @SerialName("urn:telematik:auth:guest:eGK")
  GUEST_E_GK("urn:telematik:auth:guest:eGK")
}
