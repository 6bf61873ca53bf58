/*
 * Wraps the insurants API for consents. Reads become a map from consent id to a tri-state flag,
 * and writes wrap one id and status in the request envelope the API takes. Failures from the API
 * are returned unchanged in both directions.
 */
package com.selrorel.feature.inbox.data.repository

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.dto.consents.ConsentsApiDataRequestDto
import com.selrorel.common.networking.dto.consents.ConsentsApiRequestDto
import com.selrorel.common.networking.dto.consents.ConsentsRequestDto
import com.selrorel.common.networking.remote.insurants.InsurantsApi
import com.selrorel.feature.inbox.domain.model.ConsentStatus
import com.selrorel.feature.inbox.domain.repository.ConsentsRepository
import javax.inject.Inject

/**
 * This type is sent on every change request, whatever the consent.
 */
private const val CONSENT_DATA_TYPE = "ConsentResource"
/**
 * The envelope id is this fixed path, not the consent's id; the consent's own id goes into the
 * attributes.
 */
private const val CONSENT_DATA_ID = "/api/insurant/consents"

/**
 * Reads and changes the insurant's consents through the consents API.
 */
class ConsentsRepositoryImpl @Inject constructor(
    private val insurantsApi: InsurantsApi,
) : ConsentsRepository {

    /**
     * Maps each consent id to true (accepted), false (declined) or null (any other status).
     */
    override suspend fun getInsurantConsent(
        id: String?
    ): ResultWrapper<DataError, Map<String, Boolean?>> =
        when (val result = insurantsApi.getInsurantConsent(id)) {
            is ResultWrapper.Success -> ResultWrapper.Success(
                result.value.data.associate {
                    // associate keeps the last entry when two consents share an id. For example,
                    // a=ACCEPTED and b with some other status give {a=true, b=null}.
                    it.attributes.id to when (it.attributes.status) {
                        ConsentStatus.ACCEPTED.status -> true
                        // Unknown or new statuses become null rather than failing the whole read.
                        ConsentStatus.DECLINED.status -> false
                        else -> null
                    }
                }
            )

            is ResultWrapper.Failure -> result
        }

    /**
     * consentStatus is sent as given, with no check against ConsentStatus. InboxRepositoryImpl
     * passes only the ACCEPTED or DECLINED values.
     */
    override suspend fun changeInsurantConsent(
        consentId: String,
        consentStatus: Int
    ): ResultWrapper<DataError, Unit> =
        insurantsApi.changeInsurantConsent(
            ConsentsApiRequestDto(
                data = ConsentsApiDataRequestDto(
                    id = CONSENT_DATA_ID,
                    type = CONSENT_DATA_TYPE,
                    attributes = ConsentsRequestDto(
                        id = consentId,
                        status = consentStatus,
                    ),
                ),
            )
        )
}
