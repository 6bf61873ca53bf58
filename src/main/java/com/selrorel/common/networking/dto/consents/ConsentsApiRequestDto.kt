/*
 * Serializable request body that wraps a single consent payload under the JSON key "data".
 */
package com.selrorel.common.networking.dto.consents

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsentsApiRequestDto(
    @SerialName("data")
    val data: ConsentsApiDataRequestDto
)
