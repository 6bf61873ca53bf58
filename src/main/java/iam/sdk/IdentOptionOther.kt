/*
 * Models a serialized option state: an allowed flag, plus whether and which other options remain.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Hyphenated keys map onto the camelCase properties, and remainingOptions may be null
 * independently of hasRemainingOptions.
 */
@Serializable
internal data class IdentOptionOther(
    val allowed: Boolean,
    @SerialName("has-remaining-options") val hasRemainingOptions: Boolean,
    @SerialName("remaining-options") val remainingOptions: List<String>?,
)
