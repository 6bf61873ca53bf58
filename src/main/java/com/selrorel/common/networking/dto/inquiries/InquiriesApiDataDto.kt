/*
 * Holds one inquiry record for kotlinx.serialization, and a missing "attributes" key leaves
 * inquiryDto null.
 */
package com.selrorel.common.networking.dto.inquiries

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InquiriesApiDataDto(
    val id: String,
    val type: String,
    @SerialName("attributes")
    val inquiryDto: InquiryDto? = null,
)
