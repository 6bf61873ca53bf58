package iam.sdk

import kotlinx.serialization.Serializable

/**
 * No default value, so JSON lacking hasAppCode fails to decode.
 */
@Serializable
public data class AppCodeStored(
    val hasAppCode: Boolean
)
