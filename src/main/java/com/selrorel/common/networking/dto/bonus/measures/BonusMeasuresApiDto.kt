/*
 * Serializable response envelope; a missing data key decodes to null.
 */
package com.selrorel.common.networking.dto.bonus.measures

import kotlinx.serialization.Serializable

@Serializable
data class BonusMeasuresApiDto(val data: BonusMeasuresApiDataDto? = null)
