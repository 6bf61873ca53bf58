package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
data class EidStatus(
    val allowed: Boolean,
    val resultingAcr: String,
) {
    /**
     * Replaces the data-class default, so logs show "EID(...)" rather than "EidStatus(...)".
     */
    override fun toString(): String = "EID(allowed=$allowed, resultingAcr=$resultingAcr)"
}
