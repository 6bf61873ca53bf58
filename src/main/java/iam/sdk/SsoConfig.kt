package iam.sdk

import kotlinx.serialization.Serializable

/**
 * allowed and acquiredMethods have no default, so serialized input must contain them; the four
 * other fields default to null when absent.
 */
@Serializable
data class SsoConfig(
    val allowed: Boolean,
    val maxSsoSessionKeyAge: Long? = null,
    val maxSsoUserIdle: Long? = null,
    val method: MethodEntry? = null,
    val acquiredMethods: List<AcquiredMethod>,
    val possibleForTargetClient: Boolean? = null,
) {
    // Printed under the short name "SSO" rather than the class name.
    override fun toString(): String =
        "SSO(allowed=$allowed, maxSsoSessionKeyAge=$maxSsoSessionKeyAge, maxSsoUserIdle=$maxSsoUserIdle, " +
            "method=$method, acquiredMethods=$acquiredMethods, possibleForTargetClient=$possibleForTargetClient)"

    @Serializable
    data class MethodEntry(
        val sessionId: String,
        val expirationTime: Long,
        val possibleForExecutingClients: List<String>
    ) {
        // Printed under the short name "Method" rather than the class name.
        override fun toString(): String =
            "Method(sessionId=$sessionId, expirationTime=$expirationTime, " +
                "possibleForExecutingClients=$possibleForExecutingClients)"
    }

    /**
     * Unlike its siblings, this keeps the generated data class toString, so it prints as
     * AcquiredMethod.
     */
    @Serializable
    data class AcquiredMethod(
        val resultingAcr: String,
        val sessionId: String,
        val expirationTime: Long,
    )
}
