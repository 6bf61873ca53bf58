/*
 * Holds decoded token claims, with an optional authentication entry that defaults to null.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class ActionTokenClaims(
  val authentication: Authentication? = null,
)
