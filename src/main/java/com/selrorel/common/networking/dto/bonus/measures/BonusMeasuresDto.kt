/*
 * Serializable pairing of a catalog identifier, read from the catalog_id key, with its measures.
 */
package com.selrorel.common.networking.dto.bonus.measures

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without a default, measures must be present when decoding, while a missing catalog_id becomes
 * empty.
 */
@Serializable
data class BonusMeasuresDto(
    @SerialName("catalog_id")
    val catalogId: String = "",
    val measures: List<BonusMeasureDto>
)
