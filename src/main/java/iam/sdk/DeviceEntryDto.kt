package iam.sdk

import kotlinx.serialization.Serializable

/**
 * A registered device entry
 *
 * @property id The client's ID
 * @property enabled If the device is enabled
 * @property name The client's name
 * @property deviceName The deviceName of the Entry
 * @property createdDate The date this device was created
 * @property clientDescription the given client description
 * @property givenDeviceName the given device name
 * @property uuid the device's UUID
 * @property keyId the ID of the device's key
 * @property attestationRequired If an attestation is required for the device
 */
@Serializable
internal data class DeviceEntryDto(
    val id: String?,
    val enabled: Boolean?,
    val name: String?,
    val deviceName: String?,
    val createdDate: String?,
    val clientDescription: String?,
    val givenDeviceName: String?,
    val uuid: String?,
    val keyId: String?,
    val attestationRequired: Boolean? = null,
) {
    /**
     * Only attestationRequired has a default, so with default settings it alone may be missing
     * from the input. The other keys must be present, though they may be null.
     */
    companion object
}
