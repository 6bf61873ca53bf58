/*
 * Serializable response carrying a nullable epaSessionSecret.
 */
package iam.sdk

import kotlinx.serialization.Serializable

/**
 * A JSON null secret decodes to null.
 */
@Serializable
data class IamEpaStepUpResponseDto(
    val epaSessionSecret: String?
)
