/*
 * Holds a tax consultant's contact numbers; JSON business_phone fills businessPhone, and absent
 * fields stay null.
 */
package com.selrorel.common.networking.dto.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TaxConsultantDto(
    @SerialName("business_phone") val businessPhone: String? = null,
    val fax: String? = null,
)
