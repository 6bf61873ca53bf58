/*
 * Decodes a response with a required data list of DocumentsApiDataDto entries; links and meta
 * default to null when their keys are missing, so their absence does not fail decoding.
 */
package com.selrorel.common.networking.dto.documents

import com.selrorel.common.networking.dto.pagination.JsonApiCollectionBaseSchemaNoPaginationLinks
import com.selrorel.common.networking.dto.pagination.JsonApiCollectionBaseSchemaNoPaginationMeta
import kotlinx.serialization.Serializable

@Serializable
data class DocumentsApiDto(
    val data: List<DocumentsApiDataDto>,
    val links: JsonApiCollectionBaseSchemaNoPaginationLinks? = null,
    val meta: JsonApiCollectionBaseSchemaNoPaginationMeta? = null
)
