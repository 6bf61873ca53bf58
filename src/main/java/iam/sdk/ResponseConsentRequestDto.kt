/*
 * Serializable consent request: its id, the client name and optional client details, the requested
 * scopes, and optional claims that each carry an essential flag.
 */
package iam.sdk

import kotlinx.serialization.Serializable

/**
 * Nullable fields have no defaults, so input must still contain each of them, even as null.
 */
@Serializable
internal data class ResponseConsentRequestDto(
    val consentId: String,

    val clientName: String,
    val contacts: List<String>?,
    val homepageUri: String?,
    val logoUri: String?,
    val name: String?,
    val organizationName: String?,

    val requestedScopes: List<String>,
    val requestedClaims: Map<String, ConsentClaimEssentialDto>?,

    ) {
    @Serializable
    data class ConsentClaimEssentialDto(
        val essential: Boolean
    )
}
