/*
 * Carries a profile's private and business emails, and a JSON key that is absent decodes to null.
 */
package com.selrorel.common.networking.dto.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailDto(
    @SerialName("private") val `private`: String? = null,
    val business: String? = null
)
