package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request model for IAM app code change.
 *
 * @property oldPinHmac HMAC of the old PIN.
 * @property newPinHmac HMAC of the new PIN.
 * @property signedAccessTokenJtiJws JWS over the access token's `jti`.
 */
@Serializable
@SerialName("com.teltalio.epa.iam.sdk.internal.webservice.model.ChangeAppCodeRequest")
private data class ChangeAppCodeRequest(
    val oldPinHmac: String,
    val newPinHmac: String,
    val signedAccessTokenJtiJws: String,
)
