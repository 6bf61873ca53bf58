/*
 * Fetches the details of the pending external step-up as an ExternalStepUpInfo from the external
 * auth repository and passes success or module error through without mapping.
 */
package com.selrorel.feature.bitIam.domain.usecases.externalApprove

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.model.externalApprove.ExternalStepUpInfo
import com.selrorel.feature.bitIam.domain.repository.BitIamExternalAuthRepository
import javax.inject.Inject

class GetExternalApprovalRequestInfoUseCase @Inject constructor(
    private val externalAuthRepository: BitIamExternalAuthRepository
) {
    /**
     * Takes no arguments, so the repository alone decides which request's info comes back.
     */
    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, ExternalStepUpInfo> {
        return externalAuthRepository.getExternalStepUpInfo()
    }
}
