/*
 * Approves a pending external step-up with biometry by passing the given Cipher to the external
 * auth repository and returning its ResultWrapper as is.
 */
package com.selrorel.feature.bitIam.domain.usecases.externalApprove

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamExternalAuthRepository
import javax.crypto.Cipher
import javax.inject.Inject

class ApproveExternalStepUpWithBiometryUseCase @Inject constructor(
    private val externalAuthRepository: BitIamExternalAuthRepository
) {
    /**
     * The caller supplies the Cipher; this use case neither creates nor checks it.
     */
    suspend operator fun invoke(cipher: Cipher): ResultWrapper<BitIamError.BitIamModuleError, Unit> {
        return externalAuthRepository.authenticateWithBiometry(cipher)
    }
}
