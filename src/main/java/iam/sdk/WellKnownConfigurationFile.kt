/*
 * Keeps the metadata JSON object whole, without mapping it to typed fields.
 */
package iam.sdk

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class WellKnownConfigurationFile(
    val metadata: JsonObject
)
