package com.selrorel.feature.inbox.domain.repository

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper

interface ConsentsRepository {

    suspend fun getInsurantConsent(
        id: String? = null
    ): ResultWrapper<DataError, Map<String, Boolean?>>

    suspend fun changeInsurantConsent(
        consentId: String,
        consentStatus: Int
    ): ResultWrapper<DataError, Unit>
}
