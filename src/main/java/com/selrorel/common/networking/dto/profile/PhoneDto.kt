package com.selrorel.common.networking.dto.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each number is optional; an absent key decodes to null.
 */
@Serializable
data class PhoneDto(
    // `private` is a Kotlin modifier keyword, hence the backticks
    @SerialName("private") val `private`: String? = null,
    val business: String? = null,
    val mobile: String? = null
)
