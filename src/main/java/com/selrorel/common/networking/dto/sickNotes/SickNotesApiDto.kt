/*
 * Top-level sick-note collection response: entry list plus links and meta; none has a default, so
 * kotlinx decoding needs all three keys.
 */
package com.selrorel.common.networking.dto.sickNotes

import com.selrorel.common.networking.dto.pagination.JsonApiCollectionBaseSchemaNoPaginationLinks
import com.selrorel.common.networking.dto.pagination.JsonApiCollectionBaseSchemaNoPaginationMeta
import kotlinx.serialization.Serializable

@Serializable
data class SickNotesApiDto(
    val data: List<SickNotesApiDataDto>,
    val links: JsonApiCollectionBaseSchemaNoPaginationLinks,
    val meta: JsonApiCollectionBaseSchemaNoPaginationMeta
)
