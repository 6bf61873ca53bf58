/*
 * Serializable model bundling binding, eGK and eID results with optional mEW bindings and SSO
 * configuration.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * mEW and sso default to null, so JSON without those fields still decodes.
 */
@Serializable
internal data class Authentication (
    val binding: Bindings,
    @SerialName("mEW")
    val mEW: Bindings? = null,
    @SerialName("eGK")
    val eGK: EidResult,
    @SerialName("eID")
    val eID: EidStatus,
    val sso: SsoConfig? = null
)
