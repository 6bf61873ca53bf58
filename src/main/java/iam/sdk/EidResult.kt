/*
 * Maps a JSON object with the keys allowed, resulting-acr and possible-for-user onto EidResult.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class EidResult(
    val allowed: Boolean,
    @SerialName("resulting-acr") val resultingAcr: String,
    @SerialName("possible-for-user") val possibleForUser: Boolean,
) {
    /**
     * The text is labelled EGK, not with the class name.
     */
    override fun toString(): String =
        "EGK(allowed=$allowed, resultingAcr=$resultingAcr, possibleForUser=$possibleForUser)"
}
