/*
 * Serializable request body holding five required strings: state, vauSessionId, cert, algorithm
 * and signature.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class AuthCodeGuestEgkRequest(
    val state: String,
    val vauSessionId: String,
    val cert: String,
    val algorithm: String,
    val signature: String
)
