/*
 * Activates biometry by calling BitIamRepository.verifyAndStoreAppCode and returning its wrapped
 * result unchanged.
 */
package com.selrorel.feature.bitIam.domain.usecases

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import javax.inject.Inject

class ActivateBiometryUseCase @Inject constructor(
    private val bitIamRepository: BitIamRepository
)  {

    /**
     * No cipher or prompt is handled here; activation is only the app-code verify-and-store call.
     */
    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, Unit> {
        return bitIamRepository.verifyAndStoreAppCode()
    }
}
