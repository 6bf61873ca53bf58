/*
 * Same id-and-type wrapper as ConsentsApiDataDto, but carrying ConsentsRequestDto attributes.
 */
package com.selrorel.common.networking.dto.consents

import kotlinx.serialization.Serializable

@Serializable
data class ConsentsApiDataRequestDto(
    val id: String,
    val type: String,
    val attributes: ConsentsRequestDto
)
