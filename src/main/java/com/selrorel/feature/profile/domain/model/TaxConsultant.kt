/*
 * Optional tax-consultant business phone and fax numbers, both null by default.
 */
package com.selrorel.feature.profile.domain.model

data class TaxConsultant(
    val businessPhone: String? = null,
    val fax: String? = null
)
