/*
 * Maps one JSON Web Key Set entry onto properties named after the standard JWK members.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * x5c, x5t and x5t#S256 get descriptive property names instead.
 */
@Serializable
public data class JwksKey(
  @SerialName("kid") val kid: String?,
  @SerialName("kty")
  val kty: String?,
  @SerialName("alg")
  val alg: String?,
  @SerialName("use")
  val use: String?,
  @SerialName("x5c")
  val publicKeys: List<String>?,
  @SerialName("x5t")
  val sha1Fingerprint: String?,
  @SerialName("x5t#S256")
  val sha256Fingerprint: String?,
)
