/*
 * Serializable request body with two required strings, state and sessionIdVau.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class RequestConsentGuestEgkRequestDto(
    val state: String,
    val sessionIdVau: String,
)
