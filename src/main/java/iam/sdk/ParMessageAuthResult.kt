/*
 * Serializable pair of a code string and a state string, both required.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class ParMessageAuthResult(
    val code: String,
    val state: String
)
