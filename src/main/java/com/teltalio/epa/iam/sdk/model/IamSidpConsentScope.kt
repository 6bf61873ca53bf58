/*
 * Maps scope strings from a consent request to enum constants, and falls back to UNKNOWN for any
 * string that no constant carries.
 */
package com.teltalio.epa.iam.sdk.model

enum class IamSidpConsentScope(
    val scope: String,
) {
    InsuranceNumber("urn:telematik:versicherter"),
    DisplayName("urn:telematik:display_name"),
    GivenName("urn:telematik:given_name"),
    FamilyName("urn:telematik:family_name"),
    Birthdate("urn:telematik:geburtsdatum"),
    Age("urn:telematik:alter"),
    Gender("urn:telematik:geschlecht"),
    Email("urn:telematik:email"),

    UNKNOWN("")
    ;

    companion object {
        /**
         * Scans entries in declaration order, so an unrecognised string such as "openid" yields
         * UNKNOWN instead of throwing.
         */
        internal fun fromValue(value: String): IamSidpConsentScope =
            entries.firstOrNull { it.scope == value } ?: UNKNOWN
    }
}
