package com.selrorel.common.networking.remote.insurants

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.model.inquiries.Inquiries

import jakarta.inject.Inject

class InquiriesRepositoryImpl @Inject constructor(
    private val inquiriesRemoteDataSource: InquiriesRemoteDataSource
) : InquiriesRepository {

    override suspend fun getInquiries(): ResultWrapper<DataError, Inquiries> {
        // Failure is passed through unchanged and only Success is mapped, so a cached DTO is
        // converted again on every call.
        return when (val result = inquiriesRemoteDataSource.getInquiries()) {
            is ResultWrapper.Failure -> result
            is ResultWrapper.Success -> ResultWrapper.Success(result.value.toDomain())
        }
    }

    /**
     * This clears only the DTO cache, because no domain result is stored here.
     */
    override fun invalidateInquiriesApiDtoCache() {
        inquiriesRemoteDataSource.invalidateInquiriesApiDtoCache()
    }

}
