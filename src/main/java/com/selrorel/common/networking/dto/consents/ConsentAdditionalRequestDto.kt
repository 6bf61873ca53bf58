/*
 * Serializable request body with a required list of ConsentAdditionalItemRequestDto entries.
 */
package com.selrorel.common.networking.dto.consents

import kotlinx.serialization.Serializable

@Serializable
data class ConsentAdditionalRequestDto(
    val items: List<ConsentAdditionalItemRequestDto>,
)
