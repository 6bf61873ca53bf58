/*
 * Serializable request body holding old and new PIN HMACs and a signed JTI JWS.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
data class ChangeAppCodeRequest(
    val oldPinHMAC: String,
    val newPinHMAC: String,
    val signedAccessTokenJtiJws: String,
)
