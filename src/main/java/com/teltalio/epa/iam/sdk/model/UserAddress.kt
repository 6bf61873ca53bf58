/*
 * Holds a user's street, locality and postal code, each possibly null.
 */
package com.teltalio.epa.iam.sdk.model

data class UserAddress(
    val streetAddress: String?,
    val locality: String?,
    val postalCode: String?
)
