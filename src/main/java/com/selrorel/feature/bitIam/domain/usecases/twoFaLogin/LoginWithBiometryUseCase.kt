/*
 * Authenticates through the repository with the given cipher. A success passes through unchanged;
 * a failure first clears the stored app code and then returns the error.
 */
package com.selrorel.feature.bitIam.domain.usecases.twoFaLogin

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import javax.crypto.Cipher
import javax.inject.Inject

class LoginWithBiometryUseCase @Inject constructor(
    private val bitIamRepository: BitIamRepository,
) {
    suspend operator fun invoke(cipher: Cipher): ResultWrapper<BitIamError.BitIamModuleError, Boolean> {
        return when (val result = bitIamRepository.authenticateWithBiometry(cipher)) {
            is ResultWrapper.Success -> {
                return ResultWrapper.Success(result.value)
            }

            is ResultWrapper.Failure -> {
                // Runs only on the failure branch, before the error goes back to the caller.
                bitIamRepository.clearStoredAppCode()
                return ResultWrapper.Failure(result.value)
            }
        }
    }
}
