/*
 * Serializable pair of a PIN and a signature, registered under a fixed serial name.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name stays fixed even if this class is renamed or moved.
 */
@Serializable
@SerialName("com.teltalio.epa.iam.sdk.internal.service.JwePayload")
internal data class JwePayload(
    val pin: String,
    val signature: String,
)
