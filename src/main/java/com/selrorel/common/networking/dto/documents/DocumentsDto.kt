package com.selrorel.common.networking.dto.documents

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The attributes of one inbox document; the id comes from [DocumentsApiDataDto].
 */
@Serializable
data class DocumentsDto(
    val name: String? = null,
    val type: String? = null,
    val url: String? = null,
    @SerialName("creation_date") val creationDate: String? = null,
    @SerialName("read_date") val readDate: String? = null,
)
