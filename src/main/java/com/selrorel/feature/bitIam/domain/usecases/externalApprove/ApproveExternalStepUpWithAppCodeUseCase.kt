/*
 * Approves a pending external step-up with the user's app code by passing it straight to the
 * external auth repository and returning its result unchanged.
 */
package com.selrorel.feature.bitIam.domain.usecases.externalApprove

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamExternalAuthRepository
import javax.inject.Inject

class ApproveExternalStepUpWithAppCodeUseCase @Inject constructor(
    private val externalAuthRepository: BitIamExternalAuthRepository
){
    /**
     * The app code goes through as given, with no check here.
     */
    suspend operator fun invoke(appCode: String): ResultWrapper<BitIamError.BitIamModuleError, Unit>{
        return externalAuthRepository.authenticateWithAppCode(appCode)
    }
}
