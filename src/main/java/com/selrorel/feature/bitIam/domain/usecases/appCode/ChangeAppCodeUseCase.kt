/*
 * Passes the old and new app codes straight to the repository and returns its result unchanged, so
 * no checking or error mapping happens here.
 */
package com.selrorel.feature.bitIam.domain.usecases.appCode

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import javax.inject.Inject

/**
 * Use case to change the app code in the BitIam system.
 */
class ChangeAppCodeUseCase @Inject constructor(
    private val bitIamRepository: BitIamRepository
) {
    suspend operator fun invoke(
        oldAppCode: String, newAppCode: String
    ): ResultWrapper<BitIamError.BitIamModuleError, Unit> {
        // The repository takes the old code first, then the new one.
        return bitIamRepository.changeAppCode(oldAppCode, newAppCode)
    }
}
