/*
 * Pairs an id and type with optional bonus measures attributes.
 */
package com.selrorel.common.networking.dto.bonus.measures

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing attributes key decodes as null.
 */
@Serializable
data class BonusMeasuresApiDataDto(
    val id: String,
    val type: String,
    @SerialName("attributes") val bonusMeasuresDto: BonusMeasuresDto? = null
)
