/*
 * Serializable enum of the two token kinds, written in JSON as "refresh" and "access" under a
 * fixed serial name.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.teltalio.epa.iam.sdk.internal.webservice.model.TokenType")
internal enum class TokenType {
    @SerialName("refresh")
    REFRESH,

    @SerialName("access")
    ACCESS
}
