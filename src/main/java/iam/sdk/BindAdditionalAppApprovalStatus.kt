/*
 * Approval states for binding an additional app, encoded by constant name under a fixed serial
 * name.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.teltalio.epa.iam.sdk.internal.webservice.model.BindAdditionalAppApprovalStatus")
enum class BindAdditionalAppApprovalStatus {
    PENDING, APPROVED, EXPIRED, CONSUMED, CANCELED
}
