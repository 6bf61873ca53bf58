/*
 * Models a JSON collection response holding inquiry items, read and written with
 * kotlinx.serialization.
 */
package com.selrorel.common.networking.dto.inquiries

import com.selrorel.common.networking.dto.pagination.JsonApiCollectionBaseSchemaNoPaginationLinks
import com.selrorel.common.networking.dto.pagination.JsonApiCollectionBaseSchemaNoPaginationMeta
import kotlinx.serialization.Serializable

/**
 * Links and meta default to null, so payloads without those keys still decode, but a missing data
 * key makes decoding fail.
 */
@Serializable
data class InquiriesApiDto(
    val data: List<InquiriesApiDataDto>,
    val links: JsonApiCollectionBaseSchemaNoPaginationLinks? = null,
    val meta: JsonApiCollectionBaseSchemaNoPaginationMeta? = null,
)
