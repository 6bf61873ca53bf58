/*
 * Serializable status holding an allowed flag and an ACR string read from the resulting-acr key.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EidStatus(
    val allowed: Boolean,
    @SerialName("resulting-acr") val resultingAcr: String,
) {
    override fun toString(): String = "EID(allowed=$allowed, resultingAcr=$resultingAcr)"
}
