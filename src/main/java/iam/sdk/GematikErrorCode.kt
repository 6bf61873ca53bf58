/*
 * Models a JSON object whose gematikErrorCode key maps to errorCode, plus authMethod; both are
 * required strings.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GematikErrorCode(
    @SerialName("gematikErrorCode") val errorCode: String,
    val authMethod: String
) {
    /**
     * Prints, for example, GematikErrorCode(errorCode=E1, authMethod=M).
     */
    override fun toString(): String {
        return buildString {
            append("GematikErrorCode(")
            append("errorCode=").append(errorCode).append(", ")
            append("authMethod=").append(authMethod)
            append(')')
        }
    }
}
