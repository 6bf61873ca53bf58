/*
 * The data element of the current-bonus-year answer; every field defaults to null, so missing keys
 * still decode.
 */
package com.selrorel.common.networking.dto.bonus.year

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurrentBonusYearApiDataDto(
    val id: String? = null,
    val type: String? = null,
    @SerialName("attributes")
    val currentBonusYearDto: CurrentBonusYearDto? = null,
)
