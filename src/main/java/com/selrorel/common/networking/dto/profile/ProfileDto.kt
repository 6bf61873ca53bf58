/*
 * Describes a user profile for JSON encoding and decoding with kotlinx.serialization, nesting
 * name, address, contact, identifier and tax-consultant objects plus two enums. Every property is
 * nullable and defaults to null, so a key absent from the payload decodes to null rather than
 * failing.
 */
package com.selrorel.common.networking.dto.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileDto(
    @SerialName("pers_id") val persId: String? = null,
    val name: NameDto? = null,
    val address: AddressDto? = null,
    val contact: ContactDto? = null,
    val identifier: IdentifierDto? = null,
    val gender: Gender? = null,
    val birthdate: String? = null,
    val roles: List<Roles>? = null,
    @SerialName("tax_consultant") val taxConsultant: TaxConsultantDto? = null,
    @SerialName("egk_valid_until") val egkValidUntil: String? = null,
    val prefs: List<String>? = null,
    @SerialName("customer_segment") val customerSegment: String? = null,
) {
    enum class Gender(val value: String) {
        @SerialName("none") NONE("none"),
        @SerialName("male") MALE("male"),
        @SerialName("female") FEMALE("female"),
        @SerialName("indeterminate") INDETERMINATE("indeterminate"),
        @SerialName("diverse") DIVERSE("diverse"),
    }

    /**
     * Under default Json settings, a role string not listed here makes decoding of the whole roles
     * list, and so of the profile, fail.
     */
    enum class Roles(val value: String) {
        @SerialName("insurant") INSURANT("insurant"),
        @SerialName("insurant_family_member") INSURANT_FAMILY_MEMBER("insurant_family_member"),
        @SerialName("insurant_bigtionaer") INSURANT_BIGTIONAER("insurant_bigtionaer"),
        @SerialName("insurant_medcoach") INSURANT_MEDCOACH("insurant_medcoach"),
        @SerialName("insurant_family_insurance_maintainer") INSURANT_FAMILY_INSURANCE_MAINTAINER("insurant_family_insurance_maintainer"),
        @SerialName("insurant_benefit_suspension") INSURANT_BENEFIT_SUSPENSION("insurant_benefit_suspension"),
        @SerialName("insurant_entitlement") INSURANT_ENTITLEMENT("insurant_entitlement"),
    }
}
