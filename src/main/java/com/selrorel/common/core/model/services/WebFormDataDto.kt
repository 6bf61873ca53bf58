/*
 * Decodes a form record whose attributes object lands in webFormDto, and any absent part stays
 * null.
 */
package com.selrorel.common.core.model.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebFormDataDto(
    val type: ApplicationTypeDto? = null,
    @SerialName("attributes") val webFormDto: WebFormDto? = null,
    val links: LinksDto? = null,
)
