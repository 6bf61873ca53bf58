package iam.sdk

import kotlinx.serialization.Serializable

/**
 * Expiration time of the IAM app binding.
 *
 * @property expiresAt expiration timestamp, or null
 */
@Serializable
data class IamAppBindingExpirationTimeDto(
    val expiresAt: String?
)
