/*
 * Serializable internal data class pairing an app code string with a signature string.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class JwePayload(
    val appCode: String,
    val signature: String,
)
