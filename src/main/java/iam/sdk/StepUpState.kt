package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * State of a step-up request.
 */
@Serializable
@SerialName("com.teltalio.epa.iam.sdk.internal.webservice.model.StepUpState")
enum class StepUpState {
    /**
     * Only PENDING is defined, so any other decoded state name fails deserialization.
     */
    PENDING,
}
