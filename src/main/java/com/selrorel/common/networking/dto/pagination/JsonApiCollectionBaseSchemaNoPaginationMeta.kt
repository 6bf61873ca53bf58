/*
 * kotlinx.serialization model for a meta object holding one required integer totalItems, so
 * decoding fails if it is absent.
 */
package com.selrorel.common.networking.dto.pagination

import kotlinx.serialization.Serializable

@Serializable
data class JsonApiCollectionBaseSchemaNoPaginationMeta(
    val totalItems: Int
)
