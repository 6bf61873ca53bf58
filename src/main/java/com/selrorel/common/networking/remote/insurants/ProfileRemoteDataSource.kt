/*
 * Gets the insurant profile through an in-memory cache and the mail delivery consent straight from
 * the API, and can clear the profile cache.
 */
package com.selrorel.common.networking.remote.insurants

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.cache.MemoryCache
import com.selrorel.common.networking.dto.consents.ConsentsApiDto
import com.selrorel.common.networking.dto.profile.ProfileApiDto

import javax.inject.Inject

/**
 * Sent as the id query parameter of the consents endpoint.
 */
private const val CONSENT_TYPE_INBOX = "EINW_MEINEBIG_POST"

class ProfileRemoteDataSource @Inject constructor(
    private val insurantsApi: InsurantsApi,
    private val profileApiDtoCache: MemoryCache<ResultWrapper<DataError, ProfileApiDto>>
) {
    suspend fun getProfileApiDto(): ResultWrapper<DataError, ProfileApiDto> =
        profileApiDtoCache.get { insurantsApi.getProfile() }

    /**
     * Unlike the profile, this call bypasses the cache, so each call goes to the API.
     */
    suspend fun getMailDeliveryConsent(): ResultWrapper<DataError, ConsentsApiDto> =
        insurantsApi.getInsurantConsent(CONSENT_TYPE_INBOX)

    /**
     * Clears only the profile cache, since consent results are never cached here.
     */
    fun invalidateProfileApiDtoCache() = profileApiDtoCache.invalidate()
}
