/*
 * Decodes the count through the data and attributes layers; a missing unread_count key decodes as
 * 0.
 */
package com.selrorel.common.networking.dto.documents.unreadcount

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer of GET api/documents/unread-count.
 */
@Serializable
data class UnreadDocumentCountApiDto(
    val data: UnreadDocumentCountApiDataDto,
)

/**
 * attributes has no default, so an answer without it fails decoding.
 */
@Serializable
data class UnreadDocumentCountApiDataDto(
    val id: String? = null,
    val type: String? = null,
    @SerialName("attributes")
    val unreadDocumentCount: UnreadDocumentCountDto,
)

@Serializable
data class UnreadDocumentCountDto(
    @SerialName("unread_count") val unreadCount: Int = 0,
)
