/*
 * Loads AccountInformation from the BitIam repository with no arguments and returns the
 * ResultWrapper unchanged, so callers see the repository's module errors directly, with no mapping
 * or retry.
 */
package com.selrorel.feature.bitIam.domain.usecases.identification

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.AccountInformation
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import javax.inject.Inject

class GetAccountInformationUseCase @Inject constructor(
    private val bitIamRepository: BitIamRepository
) {
    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, AccountInformation>{
        return bitIamRepository.getAccountInformation()
    }
}
