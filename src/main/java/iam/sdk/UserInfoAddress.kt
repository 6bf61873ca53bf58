package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Address data class, user's street address, postal code and locality
 */
@Serializable
data class UserInfoAddress(
    @SerialName("street_address") val streetAddress: String?,
    val locality: String?,
    @SerialName("postal_code") val postalCode: String?
)
