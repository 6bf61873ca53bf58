/*
 * Binds the initial app, defines the app code, then authenticates with that same code, returning
 * the first failure unchanged; the Boolean result comes only from authentication.
 */
package com.selrorel.feature.bitIam.domain.usecases.appCode

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import javax.inject.Inject

class DefineAppCodeAndAuthenticateUseCase @Inject constructor(
    private val bitIamRepository: BitIamRepository
) {
    suspend operator fun invoke(appCode: String): ResultWrapper<BitIamError.BitIamModuleError, Boolean> {
        // The success values of the first two steps are discarded; only their failures change the
        // flow.
        when (val result = bitIamRepository.bindInitialApp()) {
            is ResultWrapper.Success -> result.value
            is ResultWrapper.Failure -> return result
        }
        when (val result = bitIamRepository.defineAppCode(appCode)) {
            is ResultWrapper.Success -> result.value
            is ResultWrapper.Failure -> return result
        }
        // Reached only after binding and code definition both succeeded.
        return bitIamRepository.authenticateWithAppCode(appCode)
    }
}
