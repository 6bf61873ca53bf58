/*
 * Serializable request body listing additional GematikErrorCode values, under an explicitly fixed
 * serial name.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.teltalio.epa.iam.sdk.internal.webservice.model.CancelStepupRequest")
internal data class CancelStepupRequest(
    val additionalGematikErrorCodes : List<GematikErrorCode>
)
