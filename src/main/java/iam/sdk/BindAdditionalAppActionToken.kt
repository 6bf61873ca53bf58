/*
 * Carries one nullable action token as a kotlinx.serialization model under a fixed serial name.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property is read and written under the key bindAdditionalDeviceActionToken, not under its
 * Kotlin name.
 */
@Serializable
@SerialName("com.teltalio.epa.iam.sdk.internal.webservice.model.BindAdditionalAppActionToken")
internal data class BindAdditionalAppActionToken(
    @SerialName("bindAdditionalDeviceActionToken")
    val actionToken: String?,
)
