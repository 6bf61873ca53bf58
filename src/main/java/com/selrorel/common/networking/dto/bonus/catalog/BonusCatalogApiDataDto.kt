/*
 * Holds one JSON:API resource entry: an id, a type, and the optional "attributes" object read as a
 * CatalogDto.
 */
package com.selrorel.common.networking.dto.bonus.catalog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BonusCatalogApiDataDto(
    val id: String,
    val type: String,
    @SerialName("attributes")
    val catalogDto: CatalogDto? = null
)
