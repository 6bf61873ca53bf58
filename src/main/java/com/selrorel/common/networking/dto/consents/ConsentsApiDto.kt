/*
 * Parses a paginated-style JSON collection of consents with kotlinx.serialization and maps it to
 * the domain ConsentsData, one ConsentData per entry in data. The links and meta fields are read
 * but never passed to the domain model.
 */
package com.selrorel.common.networking.dto.consents

import com.selrorel.common.networking.dto.pagination.JsonApiCollectionBaseSchemaNoPaginationLinks
import com.selrorel.common.networking.dto.pagination.JsonApiCollectionBaseSchemaNoPaginationMeta
import com.selrorel.common.networking.model.inbox.ConsentData
import com.selrorel.common.networking.model.inbox.ConsentsData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsentsApiDto(
    @SerialName("data")
    val data: List<ConsentsApiDataDto>,
    @SerialName("links")
    val links: JsonApiCollectionBaseSchemaNoPaginationLinks,
    @SerialName("meta")
    val meta: JsonApiCollectionBaseSchemaNoPaginationMeta
) {
    fun toDomain(): ConsentsData = ConsentsData(
        data.map {
            // Argument order matters: the id from attributes goes first and the entry's own
            // top-level id third, so both ids are kept as separate values.
            ConsentData(
                it.attributes.id,
                it.attributes.status,
                it.id,
                it.type
            )
        }
    )
}
