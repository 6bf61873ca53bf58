/*
 * Serializable model carrying one required boolean, serialized under the name allowed.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class IdentOptionEid(
    val allowed: Boolean
)
