/*
 * Carries authorization response parameters as one immutable value that kotlinx.serialization can
 * encode and decode; nullable properties may hold null.
 */
package iam.sdk

import kotlinx.serialization.Serializable

/**
 * Only acrEssential is typed Boolean, so decoding needs a boolean value there rather than a
 * string.
 */
@Serializable
data class ParAuthorizationResponse(
    val scope: String,
    val clientId: String,
    val redirectUri: String,
    val state: String,
    val nonce: String,
    val acrValues: String?,
    val redirectUriFachdienst: String,
    val stateFachdienst: String,
    val sessionIdVau: String,
    val amrValues: String?,
    val prompt: String?,
    val maxAge: String?,
    val acrEssential: Boolean,
    val flow: String?,
)
