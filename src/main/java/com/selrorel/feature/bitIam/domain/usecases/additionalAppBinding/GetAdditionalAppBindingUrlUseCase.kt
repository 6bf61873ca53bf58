package com.selrorel.feature.bitIam.domain.usecases.additionalAppBinding

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamAdditionalAppBindingRepository
import javax.inject.Inject

/**
 * Use case to retrieve the URL for binding an additional app to IAM.
 */
class GetAdditionalAppBindingUrlUseCase @Inject constructor(
    private val bitIamRepository: BitIamAdditionalAppBindingRepository
) {
    /**
     * Retrieves the URL for the additional app binding process.
     *
     * @return A [ResultWrapper] containing either the URL (String) or a
     * [BitIamError.BitIamModuleError] indicating a failure to obtain the URL.
     */
    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, String> {
        // The repository string is passed through as is. It is not parsed or checked here, so
        // callers must handle any format problems in the returned URL.
        return bitIamRepository.getAdditionalAppBindingUri()
    }
}
