/*
 * Holds five optional identifier strings, including current and old health insurance numbers, all
 * null by default.
 */
package com.selrorel.feature.profile.domain.model

data class Identifier(
    val healthInsuranceNumber: String? = null,
    val instituteIndicator: String? = null,
    val oldHealthInsuranceNumber: String? = null,
    val pensionInsuranceNumber: String? = null,
    val taxIdentificationNumber: String? = null
)
