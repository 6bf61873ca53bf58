package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request to approve binding an additional app.
 *
 * @property approvalId the id of the approval request.
 *
 * @property identificationCode the code that needs to be displayed to the user
 *     so they can authenticate the request.
 *
 * @property expiresAt the deadline the request must be approved by.
 *
 * @property existingBindings a list of already bound apps.
 */
@Serializable
internal data class BindAdditionalAppApprovalRequest(
    @SerialName("id") val approvalId: String,
    @SerialName("humanReadableIdentificationCode") val identificationCode: String,
    @SerialName("exp") val expiresAt: Long,
    @SerialName("existingDeviceBindings") val existingBindings: List<ExistingAppBindingDto>,
)
