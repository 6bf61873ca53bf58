/*
 * Maps the profile API response onto the domain Profile. Nullable-receiver helpers turn a missing
 * profile, or a missing nested DTO, into domain objects whose fields are all null rather than into
 * null objects. Nested fields are copied one to one, with no renaming or conversion.
 */
package com.selrorel.feature.profile.data.mapper

import com.selrorel.common.networking.dto.profile.AddressDto
import com.selrorel.common.networking.dto.profile.ContactDto
import com.selrorel.common.networking.dto.profile.EmailDto
import com.selrorel.common.networking.dto.profile.IdentifierDto
import com.selrorel.common.networking.dto.profile.NameDto
import com.selrorel.common.networking.dto.profile.PhoneDto
import com.selrorel.common.networking.dto.profile.ProfileApiDto
import com.selrorel.common.networking.dto.profile.TaxConsultantDto
import com.selrorel.feature.profile.domain.model.Address
import com.selrorel.feature.profile.domain.model.Contact
import com.selrorel.feature.profile.domain.model.Email
import com.selrorel.feature.profile.domain.model.Identifier
import com.selrorel.feature.profile.domain.model.Name
import com.selrorel.feature.profile.domain.model.Phone
import com.selrorel.feature.profile.domain.model.Profile
import com.selrorel.feature.profile.domain.model.TaxConsultant

/**
 * When data.profile is null, every scalar field and roles become null, while name, address,
 * contact, identifier and taxConsultant are still non-null objects full of nulls. Roles are
 * reduced to their value strings, and miscData is always null.
 */
fun ProfileApiDto.toDomain(): Profile =
    Profile(
        persId = data.profile?.persId,
        name = data.profile?.name.toNameDomain(),
        address = data.profile?.address.toAddressDomain(),
        contact = data.profile?.contact.toContactDomain(),
        identifier = data.profile?.identifier.toIdentifierDomain(),
        gender = data.profile?.gender?.value,
        birthdate = data.profile?.birthdate,
        roles = data.profile?.roles?.map { it.value },
        miscData = null,
        taxConsultant = data.profile?.taxConsultant.toTaxConsultantDomain(),
        egkValidUntil = data.profile?.egkValidUntil,
        prefs = data.profile?.prefs,
        customerSegment = data.profile?.customerSegment,
    )

/**
 * Email and phone are only built when present, through ?. before the call. A contact without email
 * therefore has email = null, unlike the other helpers, which always return an object.
 */
private fun ContactDto?.toContactDomain(): Contact =
    Contact(
        email = this?.email?.toEmailDomain(),
        phone = this?.phone?.toPhoneDomain(),
    )

private fun EmailDto?.toEmailDomain(): Email =
    Email(
        business = this?.business,
        private = this?.private,
    )

private fun PhoneDto?.toPhoneDomain(): Phone =
    Phone(
        business = this?.business,
        mobile = this?.mobile,
        private = this?.private,
    )

/**
 * Copies the five identifier numbers as they are. A null DTO gives an Identifier with every field
 * null.
 */
private fun IdentifierDto?.toIdentifierDomain(): Identifier =
    Identifier(
        healthInsuranceNumber = this?.healthInsuranceNumber,
        instituteIndicator = this?.instituteIndicator,
        oldHealthInsuranceNumber = this?.oldHealthInsuranceNumber,
        pensionInsuranceNumber = this?.pensionInsuranceNumber,
        taxIdentificationNumber = this?.taxIdentificationNumber,
    )

/**
 * The DTO field housenumber maps to housenumber.
 */
private fun AddressDto?.toAddressDomain(): Address =
    Address(
        city = this?.city,
        country = this?.country,
        housenumber = this?.housenumber,
        state = this?.state,
        street = this?.street,
        zip = this?.zip,
    )

/**
 * A null NameDto gives a Name with all six fields null, never a null Name.
 */
private fun NameDto?.toNameDomain(): Name =
    Name(
        affix = this?.affix,
        firstName = this?.firstName,
        fullInsurantTitle = this?.fullInsurantTitle,
        prefix = this?.prefix,
        lastName = this?.lastName,
        title = this?.title,
    )

/**
 * Only businessPhone and fax are carried over from the DTO.
 */
private fun TaxConsultantDto?.toTaxConsultantDomain(): TaxConsultant =
    TaxConsultant(
        businessPhone = this?.businessPhone,
        fax = this?.fax,
    )
