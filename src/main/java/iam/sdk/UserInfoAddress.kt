package iam.sdk

import kotlinx.serialization.Serializable

/**
 * Address data class, user's street address, postal code and locality
 */
@Serializable
data class UserInfoAddress(
    val streetAddress: String?,
    val locality: String?,
    val postalCode: String?
)
