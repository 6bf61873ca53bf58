/*
 * Maps snake_case JSON keys to a profile's insurance, institute and tax identifiers, all kept as
 * nullable strings.
 */
package com.selrorel.common.networking.dto.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so kotlinx.serialization decodes a payload that lacks any of
 * these keys without failing.
 */
@Serializable
data class IdentifierDto(
    @SerialName("pension_insurance_number") val pensionInsuranceNumber: String? = null,
    @SerialName("institute_indicator") val instituteIndicator: String? = null,
    @SerialName("health_insurance_number") val healthInsuranceNumber: String? = null,
    @SerialName("old_health_insurance_number") val oldHealthInsuranceNumber: String? = null,
    @SerialName("tax_identification_number") val taxIdentificationNumber: String? = null
)
