package iam.sdk

import kotlinx.serialization.Serializable

/**
 * Payload of the initial and the additional app binding, signed as a JWS with the new binding key.
 * Property names are the JSON keys.
 */
@Serializable
internal data class RegistrationRequest(
    val jti: String,
    val credentials: BindRequestCredentials,
    val name: String,
    val model: String,
    val installedOn: String,
    val attestationData: List<String>?,
    val attestationRef: String?,
) {
    /**
     * The device name and the public JWK of the binding key.
     */
    @Serializable
    data class BindRequestCredentials(
        val deviceId: String,
        val publicKey: String,
    )
}
