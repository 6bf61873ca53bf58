package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SSO session ID data transfer class
 *
 * @param[ssoSessionId] The session ID
 * @param[signature] The signature
 * @param[publicKey] The public key
 * @param[publicKeyExp] The expiration of the [publicKey]
 */
@Serializable
data class IamSsoSessionData(
    @SerialName("ssosessionid") val ssoSessionId: String,
    val signature: String,
    val publicKey: String,
    val publicKeyExp: Long,
)
