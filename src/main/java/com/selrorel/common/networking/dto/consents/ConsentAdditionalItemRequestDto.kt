/*
 * Serializable request item with a required id and optional name and value.
 */
package com.selrorel.common.networking.dto.consents

import kotlinx.serialization.Serializable

@Serializable
data class ConsentAdditionalItemRequestDto(
    val id: String,
    val name: String? = null,
    val value: String? = null,
)
