/*
 * Fetches the verification sheet file from CmsRepository rather than BonusRepository, passing the
 * FileData or DataError through without change.
 */
package com.selrorel.bigtionaer.domain

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.FileData
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.remote.cms.CmsRepository
import javax.inject.Inject

class GetVerificationSheetUseCase @Inject constructor(private val cmsRepository: CmsRepository) {
    /**
     * No input is taken, so the repository alone decides which sheet comes back.
     */
    suspend operator fun invoke(): ResultWrapper<DataError, FileData> =
        cmsRepository.getVerificationSheet()
}
