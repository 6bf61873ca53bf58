package iam.sdk

import kotlinx.serialization.Serializable

/**
 * No defaults, so every key must be present; remainingOptions may be null.
 */
@Serializable
internal data class IdentOptionOther(
    val allowed: Boolean,
    val hasRemainingOptions: Boolean,
    val remainingOptions: List<String>?,
)
