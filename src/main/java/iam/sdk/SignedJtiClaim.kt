/*
 * Serializable holder of a certificate, signed data and its algorithm name.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
data class SignedJtiClaim(
  val certificate: String,
  val signedData: String,
  val algorithm: String,
)
