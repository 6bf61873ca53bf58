package iam.sdk

import kotlinx.serialization.Serializable

/**
 * Optional fields default to null, so JSON that omits them still decodes; only keyId, resultingAcr
 * and rotationRequired are required.
 */
@Serializable
internal data class Bindings(
  val allowed: Boolean,
  val keys: List<Key>? = null,
) {
  @Serializable
  internal data class Key(
    val keyId: String,
    val actionsToReachRequestedAcr: ActionsToReachRequestedAcr? = null,
    val resultingAcr: String,
    val approvalGiven: Boolean? = null,
  )

  @Serializable
  internal data class ActionsToReachRequestedAcr(
    val rotationRequired: Boolean,
    val attestationRequired: Boolean? = null,
    val appAuthorizationRequired: Boolean? = null,
  )
}
