/*
 * Serializable response holding one GiveConsentResponseStatus, either SUCCESS or OBSOLETE.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class GiveConsentResponse(
    val status: GiveConsentResponseStatus
)
