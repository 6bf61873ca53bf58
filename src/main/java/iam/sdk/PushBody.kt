/*
 * Serializable body holding the app platform and push identifier, both required.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class PushBody(
    val appPlatform: String,
    val pushId: String,
)
