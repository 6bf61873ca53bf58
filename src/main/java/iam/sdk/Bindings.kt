/*
 * Models a server reply on whether key bindings are allowed. For each key it gives the resulting
 * ACR, any approval, and which steps (rotation, attestation, device authentication) would reach
 * the requested ACR. kotlinx.serialization maps the hyphenated JSON names to these properties.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Bindings(
  val allowed: Boolean,
  val keys: List<Key>? = null,
) {
  @Serializable
  internal data class Key(
    @SerialName("keyid") val keyId: String,
    @SerialName("actions-to-reach-requested-acr") val actionsToReachRequestedAcr: ActionsToReachRequestedAcr? = null,
    @SerialName("resulting-acr") val resultingAcr: String,
    @SerialName("approval-given") val approvalGiven: Boolean? = null,
  )

  @Serializable
  internal data class ActionsToReachRequestedAcr(
    @SerialName("rotation-required") val rotationRequired: Boolean,
    @SerialName("attestation-required") val attestationRequired: Boolean? = null,
    @SerialName("device-authentication-required") val appAuthorizationRequired: Boolean? = null,
  )
}
