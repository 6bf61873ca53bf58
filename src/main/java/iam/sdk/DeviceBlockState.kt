package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Device block state payload. */
@Serializable
internal data class DeviceBlockState(
    @SerialName("blacklisted") val blocked: Boolean,
)
