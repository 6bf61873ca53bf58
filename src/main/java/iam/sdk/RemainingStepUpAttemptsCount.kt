/*
 * Serializable count of remaining step-up attempts with a fixed serial descriptor name.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.teltalio.epa.iam.sdk.internal.model.RemainingStepUpAttemptsCount")
data class RemainingStepUpAttemptsCount(
    val remainingAttempts: Int
)
