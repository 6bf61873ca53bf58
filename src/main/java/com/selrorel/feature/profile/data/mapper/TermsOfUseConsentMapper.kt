/*
 * Reads the consents response into domain terms-of-use consents and builds the request body for
 * updating one consent. Reading keeps only two consent types. Writing always targets the same
 * fixed resource id and type and attaches the version as a single additional item.
 */
package com.selrorel.feature.profile.data.mapper

import com.selrorel.common.networking.dto.consents.ConsentAdditionalItemRequestDto
import com.selrorel.common.networking.dto.consents.ConsentAdditionalRequestDto
import com.selrorel.common.networking.dto.consents.ConsentsApiDto
import com.selrorel.common.networking.dto.consents.ConsentsApiDataRequestDto
import com.selrorel.common.networking.dto.consents.ConsentsApiRequestDto
import com.selrorel.common.networking.dto.consents.ConsentsRequestDto
import com.selrorel.feature.profile.domain.model.TermsOfUseConsent
import com.selrorel.feature.profile.domain.model.TermsOfUseConsents

/**
 * Entries whose type is neither of the two accepted values are dropped. A response without them
 * yields an empty list.
 */
fun ConsentsApiDto.toLegalConsentDomain(): TermsOfUseConsents =
    TermsOfUseConsents(
        data
            .filter {
                // Exact, case-sensitive string comparison. A type differing in case or spacing is
                // filtered out.
                it.type == "EINW_NUTZUNGSBEDINGUNGEN_APP" ||
                    it.type == "EINW_DATENSCHUTZ_APP"
            }.map {
                // The consent's own id comes from attributes and goes to id. The resource id goes
                // to dataId.
                TermsOfUseConsent(
                    id = it.attributes.id,
                    status = it.attributes.status,
                    dataId = it.id,
                    dataType = it.type,
                )
            },
    )

/**
 * The caller supplies the consent id, status and version, and everything else is constant. For
 * example, ("abc", 1, "v1") gives data.id "/api/insurant/consents", type "ConsentResource",
 * attributes id "abc" and status 1, and one item with id "VERSION", name "Version" and value "v1".
 */
fun toConsentsApiDataDtoMapper(
    id: String,
    status: Int,
    version: String,
): ConsentsApiRequestDto =
    ConsentsApiRequestDto(
        data =
            ConsentsApiDataRequestDto(
                id = CONSENT_DATA_ID_INBOX,
                type = CONSENT_DATA_TYPE,
                attributes =
                    ConsentsRequestDto(
                        id = id,
                        status = status,
                        additional =
                            ConsentAdditionalRequestDto(
                                items =
                                    listOf(
                                        ConsentAdditionalItemRequestDto(
                                            id = CONSENT_ADDITIONAL_VERSION_ID,
                                            name = CONSENT_ADDITIONAL_VERSION_NAME,
                                            value = version,
                                        ),
                                    ),
                            ),
                    ),
            ),
    )

private const val CONSENT_DATA_TYPE = "ConsentResource"
/**
 * Used as data.id for every update request, whichever consent id is passed in attributes.
 */
private const val CONSENT_DATA_ID_INBOX = "/api/insurant/consents"
private const val CONSENT_ADDITIONAL_VERSION_ID = "VERSION"
private const val CONSENT_ADDITIONAL_VERSION_NAME = "Version"
