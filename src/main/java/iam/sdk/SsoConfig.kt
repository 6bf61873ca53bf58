/*
 * Describes SSO settings read from serialized data, with SerialName mapping each hyphenated key to
 * a Kotlin property. SsoConfig holds an optional MethodEntry for initial session data and a
 * required list of AcquiredMethod entries.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only allowed and available-sso-sessions have no defaults, so input missing either of them fails
 * to decode. The other fields fall back to null.
 */
@Serializable
data class SsoConfig(
    val allowed: Boolean,
    @SerialName("max-ssosessionkey-age") val maxSsoSessionKeyAge: Long? = null,
    @SerialName("max-ssouseridle") val maxSsoUserIdle: Long? = null,
    @SerialName("init-sso-session-data") val method: MethodEntry? = null,
    @SerialName("available-sso-sessions") val acquiredMethods: List<AcquiredMethod>,
    @SerialName("possible-for-target-client") val possibleForTargetClient: Boolean? = null,
) {
    // Printed under the short name "SSO" rather than the class name.
    override fun toString(): String =
        "SSO(allowed=$allowed, maxSsoSessionKeyAge=$maxSsoSessionKeyAge, maxSsoUserIdle=$maxSsoUserIdle, " +
            "method=$method, acquiredMethods=$acquiredMethods, possibleForTargetClient=$possibleForTargetClient)"

    /**
     * All three fields are required, so possible-for-executing-clients must be present even when
     * it is empty.
     */
    @Serializable
    data class MethodEntry(
        @SerialName("ssosessionid") val sessionId: String,
        @SerialName("ssosessionexp") val expirationTime: Long,
        @SerialName("possible-for-executing-clients") val possibleForExecutingClients: List<String>
    ) {
        // Printed under the short name "Method" rather than the class name.
        override fun toString(): String =
            "Method(sessionId=$sessionId, expirationTime=$expirationTime, " +
                "possibleForExecutingClients=$possibleForExecutingClients)"
    }

    /**
     * AcquiredMethod has no toString override, so it prints in the standard data-class form.
     */
    @Serializable
    data class AcquiredMethod(
        @SerialName("resulting-acr") val resultingAcr: String,
        @SerialName("ssosessionid") val sessionId: String,
        @SerialName("ssosessionexp") val expirationTime: Long,
    )
}
