package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class ExistingAppBindingDto(
    val deviceName: String,
    val clientApp: String,
    val givenDeviceName: String?,
    val uuid: String?,
) {
    // The text form carries the model's own name "ExistingAppBinding"
    override fun toString(): String =
        "ExistingAppBinding(deviceName=$deviceName, clientApp=$clientApp, givenDeviceName=$givenDeviceName, uuid=$uuid)"
}
