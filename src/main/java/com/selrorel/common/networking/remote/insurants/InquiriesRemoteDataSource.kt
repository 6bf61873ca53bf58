/*
 * Fetches the insurant inquiries from InsurantsApi through an in-memory cache that holds the whole
 * result wrapper, and can clear that cache.
 */
package com.selrorel.common.networking.remote.insurants

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.cache.MemoryCache
import com.selrorel.common.networking.dto.inquiries.InquiriesApiDto

import jakarta.inject.Inject

class InquiriesRemoteDataSource @Inject constructor(
    private val insurantsApi: InsurantsApi,
    private val inquiriesApiDtoCache: MemoryCache<ResultWrapper<DataError, InquiriesApiDto>>
) {
    /**
     * The API call is passed to the cache as a lambda, so the cache decides whether it runs.
     */
    suspend fun getInquiries(): ResultWrapper<DataError, InquiriesApiDto> =
        inquiriesApiDtoCache.get { insurantsApi.getInquiries() }

    /**
     * Call this before getInquiries when a fresh response is needed.
     */
    fun invalidateInquiriesApiDtoCache() = inquiriesApiDtoCache.invalidate()
}
