/*
 * Contract through which callers get domain inquiries and clear the cached response behind them.
 */
package com.selrorel.common.networking.remote.insurants

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.model.inquiries.Inquiries

interface InquiriesRepository {
    suspend fun getInquiries(): ResultWrapper<DataError, Inquiries>
    fun invalidateInquiriesApiDtoCache()
}
