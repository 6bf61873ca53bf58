package iam.sdk

import kotlinx.serialization.Serializable

/**
 * The JSON key resultToken is fixed in IdentAuthadaResultTokenSerializer, not here.
 */
@Serializable(with = IdentAuthadaResultTokenSerializer::class)
internal data class IdentAuthadaResultToken(
    val resultToken: String
)
