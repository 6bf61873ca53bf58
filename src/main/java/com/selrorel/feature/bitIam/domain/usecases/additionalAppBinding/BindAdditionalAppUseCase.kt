package com.selrorel.feature.bitIam.domain.usecases.additionalAppBinding

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamAdditionalAppBindingRepository
import javax.inject.Inject

/**
 * Use case to bind an additional app with IAM.
 */
class BindAdditionalAppUseCase @Inject constructor(
    private val bitIamRepository: BitIamAdditionalAppBindingRepository
) {
    /**
     * Binds the current app as an additional app to IAM.
     *
     * @return A [ResultWrapper] containing either success (Unit) or a [BitIamError.BitIamModuleError]
     * indicating a failure in the binding process.
     */
    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, Unit> {
        // Returns the repository result unchanged. A failed bind reaches the caller as a Failure
        // value. This use case adds no retry or extra handling.
        return bitIamRepository.bindAdditionalApp()
    }
}
