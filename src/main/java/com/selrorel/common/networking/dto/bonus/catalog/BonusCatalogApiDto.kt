/*
 * Top-level bonus catalog response: the list of resource entries plus links and meta blocks.
 */
package com.selrorel.common.networking.dto.bonus.catalog

import com.selrorel.common.networking.dto.pagination.JsonApiCollectionBaseSchemaNoPaginationLinks
import com.selrorel.common.networking.dto.pagination.JsonApiCollectionBaseSchemaNoPaginationMeta
import kotlinx.serialization.Serializable

/**
 * Only data is required; links and meta decode to null when they are missing.
 */
@Serializable
data class BonusCatalogApiDto(
    val data: List<BonusCatalogApiDataDto>,
    val links: JsonApiCollectionBaseSchemaNoPaginationLinks?= null,
    val meta: JsonApiCollectionBaseSchemaNoPaginationMeta?= null,
)
