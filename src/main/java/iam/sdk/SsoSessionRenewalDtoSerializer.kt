package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a request for SSO session renewal with key rotation.
 * 
 * @property ssoSessionId The identifier of the SSO session to renew
 * @property currentPk The current public key
 * @property newPk The new public key to be used after renewal
 */
@Serializable
@SerialName("com.teltalio.epa.iam.sdk.internal.model.SsoSessionRenewalDto")
data class SsoSessionRenewalDto(
    val ssoSessionId: String,
    val currentPk: SsoPkDto,
    val newPk: SsoPkDto
) {
    /**
     * Represents a public key for SSO operations.
     * 
     * @property kty The key type
     * @property kid The key identifier
     * @property crv The elliptic curve name
     * @property x The x-coordinate of the public key
     * @property y The y-coordinate of the public key
     * @property use The intended use of the key
     */
    @Serializable
    data class SsoPkDto(
        val kty: String,
        val kid: String,
        val crv: String,
        val x: String,
        val y: String,
        val use: String
    )
}
