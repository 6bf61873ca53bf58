/*
 * Decodes one entry with an id, a type and an "attributes" object, which is read into the
 * documents field.
 */
package com.selrorel.common.networking.dto.documents

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DocumentsApiDataDto(
    val id: String,
    val type: String,
    @SerialName("attributes")
    val documents: DocumentsDto
)
