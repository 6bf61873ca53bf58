/*
 * Serializable wrapper around an optional data field, which is null when the JSON omits it.
 */
package com.selrorel.common.networking.dto.bonus.year

import kotlinx.serialization.Serializable

@Serializable
data class CurrentBonusYearApiDto(
    val data: CurrentBonusYearApiDataDto? = null,
)
