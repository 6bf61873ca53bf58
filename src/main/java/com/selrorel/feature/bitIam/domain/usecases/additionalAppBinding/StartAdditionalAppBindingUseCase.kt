package com.selrorel.feature.bitIam.domain.usecases.additionalAppBinding

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.additionalAppBinding.AppBindingInformation
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamAdditionalAppBindingRepository
import javax.inject.Inject

/**
 * Use case to initialize the process of binding an additional app with IAM.
 */
class StartAdditionalAppBindingUseCase @Inject constructor(
    private val bitIamRepository: BitIamAdditionalAppBindingRepository
) {
    /**
     * Initiates the process of binding an additional app with IAM.
     * @return A ResultWrapper containing either the AppBindingInformation upon success,
     *         or a BitIamError indicating a failure in the initiation process.
     */
    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, AppBindingInformation> {
        // The AppBindingInformation goes back exactly as the repository built it. Any failure
        // while starting comes back as a BitIamModuleError, not as an empty result.
        return bitIamRepository.startAdditionalAppBinding()
    }
}
