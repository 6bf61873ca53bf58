/*
 * Serializable wrapper pairing id and type strings with ConsentsDto attributes.
 */
package com.selrorel.common.networking.dto.consents

import kotlinx.serialization.Serializable

@Serializable
data class ConsentsApiDataDto(
    val id: String,
    val type: String,
    val attributes: ConsentsDto
)
