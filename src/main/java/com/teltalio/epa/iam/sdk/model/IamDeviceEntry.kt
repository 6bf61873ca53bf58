/*
 * Holds one device record as nullable values; only attestationRequired is non-null and must always
 * be supplied.
 */
package com.teltalio.epa.iam.sdk.model

data class IamDeviceEntry(
    val id: String?,
    val enabled: Boolean?,
    val name: String?,
    val deviceName: String?,
    val createdDate: String?,
    val clientDescription: String?,
    val givenDeviceName: String?,
    val uuid: String?,
    val keyId: String?,
    val attestationRequired: Boolean
)
