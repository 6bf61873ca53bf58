package com.teltalio.epa.iam.sdk.exception

import kotlinx.serialization.Serializable

/**
 * The error body of a failed IAM request (problem details): type is the error code, e.g.
 * "DEVICE_DISABLED"; parameters carry the details some errors add.
 */
@Serializable
data class IamErrorType(
    val type: String? = null,
    val title: String? = null,
    val status: Int? = null,
    val detail: String? = null,
    val parameters: Parameters? = null,
) {

    @Serializable
    data class Parameters(
        val errorCode: String? = null,
        val errorMessage: String? = null,
        val overridable: Boolean? = null,
        val remainingStepUpAttempts: Int? = null,
    )
}
