package iam.sdk

import kotlinx.serialization.Serializable

/**
 * Body of the 2FA token exchange for audiences other than a Kasse: the audience and the ePA
 * session secret, null when no 2FA session exists. Property names are the JSON keys.
 */
@Serializable
internal data class SessionSecretExchange(
    val audience: String,
    val epaSessionSecret: String?,
)
