/*
 * Maps the snake_case diagnosis keys of a sick note to nullable properties that default to null,
 * so any key may be missing or null.
 */
package com.selrorel.common.networking.dto.sickNotes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiagnosisDto(
    @SerialName("diagnosis_extras") val diagnosisExtras: String? = null,
    @SerialName("diagnosis_code") val diagnosisCode: String? = null,
    @SerialName("diagnosis_text") val diagnosisText: String? = null,
    @SerialName("diagnosis_security") val diagnosisSecurity: String? = null,
)
