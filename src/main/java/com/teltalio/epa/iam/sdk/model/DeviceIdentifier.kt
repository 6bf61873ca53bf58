/*
 * Describes a device by manufacturer, model, operating system and version.
 */
package com.teltalio.epa.iam.sdk.model

data class DeviceIdentifier(
    val manufacturer: String,
    val model: String,
    val os: String,
    val osVersion: String
)
