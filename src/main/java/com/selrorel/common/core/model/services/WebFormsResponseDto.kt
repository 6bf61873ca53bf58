/*
 * Wraps a decoded list of WebFormDataDto entries, which stays null when the input has no data key.
 */
package com.selrorel.common.core.model.services

import kotlinx.serialization.Serializable

@Serializable
data class WebFormsResponseDto(
    val data: List<WebFormDataDto>? = null
)
