package com.selrorel.feature.bitIam.domain.usecases.additionalAppBinding

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamAdditionalAppBindingRepository
import javax.inject.Inject

/**
 * Use case to cancel the additional app binding process.
 */
class CancelAdditionalAppBindingUseCase @Inject constructor(
    private val bitIamRepository: BitIamAdditionalAppBindingRepository
) {
    /**
     * Cancels the additional app binding request.
     *
     * @return A [ResultWrapper] containing either success (Unit) or a [BitIamError.BitIamModuleError]
     * indicating a failure in the cancellation process.
     */
    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, Unit> {
        // Returns the repository result as is. Success carries only Unit, so the caller learns
        // whether the cancellation succeeded and nothing about the earlier binding state.
        return bitIamRepository.cancelAdditionalAppBinding()
    }
}
