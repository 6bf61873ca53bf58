package com.teltalio.epa.iam.sdk.model

import kotlinx.serialization.Serializable

/**
 * SSO session
 * @property sessionId id of the SSO session
 * @property sessionExpirationDate time when the SSO session expires
 * @property publicKeyExpirationDate time when the public key expires
 * @property lastUserInteraction time of the last user interaction
 * @property maxSsoUserIdle allowed idle time without user interaction
 * @property maxKeyAge maximum allowed age of the key
 */
@Serializable
data class SsoSession(
    val resultingAcr: String?,
    val sessionId: String,
    val sessionExpirationDate: Long,
    val publicKeyExpirationDate: Long,
    var lastUserInteraction: Long,
    val maxSsoUserIdle: Long,
    val maxKeyAge: Long,
    val creationTime: Long
)
