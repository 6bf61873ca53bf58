/*
 * Decodes a device-binding check reply in which attestationRequired may be absent.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceBindingCheckResponse(
    val bindingAllowed: Boolean,
    val attestationRequired: Boolean? = null,
)
