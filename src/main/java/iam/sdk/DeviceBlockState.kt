package iam.sdk

import kotlinx.serialization.Serializable

/** Device block state payload. */
@Serializable
internal data class DeviceBlockState(
    val blocked: Boolean,
)
