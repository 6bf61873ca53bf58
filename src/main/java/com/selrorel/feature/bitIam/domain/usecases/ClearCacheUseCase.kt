/*
 * Injectable use case that clears the BitIam cache through BitIamRepository.clearCache and returns
 * its wrapped result as is.
 */
package com.selrorel.feature.bitIam.domain.usecases

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import javax.inject.Inject

class ClearCacheUseCase @Inject constructor(
    private val repository: BitIamRepository
)  {
    /**
     * Errors are neither mapped nor retried; a failed clear arrives as the repository's
     * BitIamModuleError.
     */
    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, Unit> {
        return repository.clearCache()
    }
}
