package iam.sdk

import kotlinx.serialization.Serializable

/**
 * The JSON key is the property name resultToken, as in IdentAuthadaResultTokenSerializer.
 */
@Serializable
internal data class IdentAuthadaResultToken(
    val resultToken: String
)
