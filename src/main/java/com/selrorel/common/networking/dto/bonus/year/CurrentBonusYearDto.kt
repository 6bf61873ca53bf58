/*
 * Serializable holder of a year number, which decodes to 0 when the JSON omits it.
 */
package com.selrorel.common.networking.dto.bonus.year

import kotlinx.serialization.Serializable

@Serializable
data class CurrentBonusYearDto(
    val year: Int = 0,
)
