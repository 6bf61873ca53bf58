package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Signature data for app code authentication, holding the token's jti
 */
@Serializable
internal data class AppCodeAuthSignatureData(
    @SerialName("stepUpActionTokenJti") var jti: String,
    var rotation: RotationData?,
) {

    /**
     * Key rotation data
     * @param newJwk new public key as a JSON Web Key (JWK)
     */
    @Serializable
    internal data class RotationData(var newJwk: String)
}
