/*
 * Returns the UserAccount URI for secure identification straight from the BitIam repository,
 * unlike the insurance-letter use case, which picks this URI only when insurance identification
 * isn't possible.
 */
package com.selrorel.feature.bitIam.domain.usecases.identification

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import javax.inject.Inject

class GetUserAccountSecureIdentifyUriUseCase @Inject constructor(
    private val bitIamRepository: BitIamRepository
) {
    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, String>{
        return bitIamRepository.getUserAccountSecureIdentifyUri()
    }
}
