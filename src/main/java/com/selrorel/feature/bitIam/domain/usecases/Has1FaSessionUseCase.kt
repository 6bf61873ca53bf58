/*
 * Injectable use case that asks BitIamRepository whether a one-factor session exists and returns
 * its wrapped Boolean.
 */
package com.selrorel.feature.bitIam.domain.usecases

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import javax.inject.Inject

class Has1FaSessionUseCase @Inject constructor(
    private val repository: BitIamRepository
) {
    /**
     * Success may still carry false; only a failed check yields a BitIamModuleError.
     */
    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, Boolean> {
        return repository.has1FASession()
    }
}
