/*
 * Holds one account's profile, identification state, contact data, address and pending step-up and
 * two-factor action token IDs as an immutable value that can be compared and copied field by
 * field.
 */
package com.teltalio.epa.iam.sdk.model

import java.time.LocalDate

/**
 * Only kvnr, identified, kasseIdentified, clientType, userActionMessagesAvailable and memberships
 * are non-null; registrationStartDate and identDateTime stay raw strings, unlike birthdate.
 */
data class AccountInformation(
    val kvnr: KVNR,
    val givenName: String?,
    val familyName: String?,
    val title: String?,
    val nameAddition: String?,
    val namePrefix: String?,
    val ik: String?,
    val mandantenID: String?,
    val registrationStartDate: String?,
    val identified: Boolean,
    val identificationLevel: IdentificationLevel?,
    val kasseIdentified: Boolean,
    val identVerfahren: String?,
    val identDateTime: String?,
    val versichertenpruefung: String?,
    val clientType: String,
    val emailAddress: String?,
    val emailVerified: Boolean?,
    val stepUpActionTokenJTI: JTI?,
    val tx2faActionTokenJTI: JTI?,
    val userActionMessagesAvailable: Boolean,
    val birthdate: LocalDate?,
    val gender: Gender?,
    val hasActiveAppBinding: Boolean?,
    val address: UserAddress?,
    val salutation: String?,
    val memberships: List<String>,
)
