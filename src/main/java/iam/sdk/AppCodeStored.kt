package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No default value, so JSON lacking pinStored fails to decode.
 */
@Serializable
public data class AppCodeStored(
    @SerialName("pinStored") val hasAppCode: Boolean
)
