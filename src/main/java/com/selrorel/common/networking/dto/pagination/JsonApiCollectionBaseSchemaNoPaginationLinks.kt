/*
 * kotlinx.serialization model for a links object holding one required self string, so decoding
 * fails if it is absent.
 */
package com.selrorel.common.networking.dto.pagination

import kotlinx.serialization.Serializable

@Serializable
data class JsonApiCollectionBaseSchemaNoPaginationLinks(
    val self: String
)
