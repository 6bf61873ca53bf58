/*
 * Pairs a device name with its app client, as listed in AppBindingInformation.boundDevices.
 */
package com.selrorel.feature.bitIam.domain.model.additionalAppBinding

data class DeviceInformation(
    val name: String,
    val client: AppClient
)
