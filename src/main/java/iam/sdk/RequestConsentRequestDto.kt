/*
 * Bundles four non-null strings into one kotlinx.serialization model.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class RequestConsentRequestDto(
    val kvnr: String,
    val kid: String,
    val state: String,
    val signature: String,
)
