/*
 * Serializable value holding the kvnr, iccsn and postal code strings.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
data class ApsecMigrationRequest(
    val kvnr: String,
    val iccsn: String,
    val postalCode: String,
)
