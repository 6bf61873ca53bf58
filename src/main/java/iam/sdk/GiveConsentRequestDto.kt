/*
 * Serializable holder of a state string and nullable lists of confirmed scopes and claims.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
data class GiveConsentRequestDto(
    val state: String,
    val confirmedScopes: List<String>?,
    val confirmedClaims: List<String>?
)
