/*
 * Contact details for kotlinx.serialization, where each part is nullable and may be absent from
 * the input.
 */
package com.selrorel.common.networking.dto.profile

import kotlinx.serialization.Serializable

@Serializable
data class ContactDto(
    val phone: PhoneDto? = null,
    val fax: String? = null,
    val email: EmailDto? = null
)
