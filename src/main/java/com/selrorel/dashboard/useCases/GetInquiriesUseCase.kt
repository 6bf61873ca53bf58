/*
 * Gives callers an injectable, invocable way to fetch inquiries by forwarding to
 * InquiriesRepository.
 */
package com.selrorel.dashboard.useCases

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.model.inquiries.Inquiries
import com.selrorel.common.networking.remote.insurants.InquiriesRepository
import javax.inject.Inject

class GetInquiriesUseCase @Inject constructor(
    private val inquiriesRepository: InquiriesRepository
) {
    /**
     * Callers call the instance as getInquiries(). It suspends until the repository returns
     * success or a DataError, unchanged.
     */
    suspend operator fun invoke(): ResultWrapper<DataError, Inquiries> {
        return inquiriesRepository.getInquiries();
    }
}
