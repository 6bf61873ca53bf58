/*
 * Immutable profile record that bundles the required name, address, contact and identifier objects
 * with optional personal, role, preference, segment and tax-consultant details.
 */
package com.selrorel.feature.profile.domain.model

/**
 * Only these four nested objects must be supplied; every other property defaults to null.
 */
data class Profile(
    val persId: String? = null,
    val name: Name,
    val address: Address,
    val contact: Contact,
    val identifier: Identifier,
    val gender: String? = null,
    val genderExtended: String? = null,
    val birthdate: String? = null,
    val familyStatus: String? = null,
    val roles: List<String>? = null,
    val miscData: List<MiscData>? = null,
    val taxConsultant: TaxConsultant? = null,
    val egkValidUntil: String? = null,
    val prefs: List<String>? = null,
    val customerSegment: String? = null
)
