/*
 * Carries an SSO session id together with its current and new public-key records, all
 * serializable.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class SsoSessionRenewalDto(
    val ssoSessionId: String,
    val currentPk: SsoPkDto,
    val newPk: SsoPkDto,
) {

    @Serializable
    internal data class SsoPkDto(
        val publicKey: String,
        val publicKeyExp: String,
        val signature: String,
    )
}
