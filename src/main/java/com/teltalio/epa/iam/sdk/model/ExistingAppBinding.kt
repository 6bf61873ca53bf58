/*
 * Describes an existing app binding by device and client app.
 */
package com.teltalio.epa.iam.sdk.model

data class ExistingAppBinding(
    val deviceName: String,
    val clientApp: String,
    val deviceDisplayName: String?,
    val currentApp: Boolean?,
)
