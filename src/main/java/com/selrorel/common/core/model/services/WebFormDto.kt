/*
 * Models a web form as a serializable record of five text fields, each null when its key is
 * absent; three use snake_case keys.
 */
package com.selrorel.common.core.model.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebFormDto(
    val title: String? = null,
    val description: String? = null,
    @SerialName("svg_url")
    val svgUrl: String? = null,
    @SerialName("named_entities_key")
    val namedEntitiesKey: String? = null,
    @SerialName("document_version")
    val documentVersion: String? = null
)
