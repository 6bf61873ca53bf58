/*
 * Forwards consent reads and consent changes straight to InsurantsApi and returns its
 * ResultWrapper results unchanged. It keeps no state, adds no caching or error mapping, and its
 * two calls can be made in any order.
 */
package com.selrorel.common.networking.remote.consent

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.dto.consents.ConsentsApiDto
import com.selrorel.common.networking.dto.consents.ConsentsApiRequestDto
import com.selrorel.common.networking.remote.insurants.InsurantsApi
import javax.inject.Inject

class ConsentRemoteDataSource @Inject constructor(
    private val insurantsApi: InsurantsApi,
) {
    suspend fun getInsurantConsent(id: String): ResultWrapper<DataError, ConsentsApiDto> =
        insurantsApi.getInsurantConsent(id = id)

    suspend fun changeInsurantConsent(consentsApiRequestDto: ConsentsApiRequestDto): ResultWrapper<DataError, Unit> =
        insurantsApi.changeInsurantConsent(consentsApiRequestDto)
}
