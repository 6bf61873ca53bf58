/*
 * Pairs an approval status with a nullable action token read from the key
 * bindAdditionalDeviceActionToken.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BindAdditionalAppApprovalRequestStatus(
    val status: BindAdditionalAppApprovalStatus,
    @SerialName("bindAdditionalDeviceActionToken") val actionTokenWrapper: BindAdditionalAppActionToken?,
)
