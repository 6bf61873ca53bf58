/*
 * Serializable key id and result token pair; toString labels it IamEidDataDto.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class EidDataDto(val keyId: String, val resultToken: String) {
    override fun toString(): String {
        return "IamEidDataDto(keyId=$keyId, resultToken=$resultToken)"
    }
}
