package com.selrorel.feature.bitIam.domain.usecases.identification

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import javax.inject.Inject

/**
 * Checks whether the user is allowed to identify via insurance letter.
 * If yes returns UserAccount URI for insurance identification, otherwise for secure identification.
 */

class GetInsuranceLetterIdentUserAccountUriUseCase @Inject constructor(
    private val bitIamRepository: BitIamRepository
) {

    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, String> {
        // If the eligibility lookup fails, its error is returned as it is and there is no fallback
        // to the secure URI.
        return when (val result = bitIamRepository.getInsuranceLetterIdentInformation()){
            is ResultWrapper.Failure -> ResultWrapper.Failure(result.value)
            is ResultWrapper.Success -> {
                // Users who are not eligible get the secure identification URI, so both branches
                // return a URI result.
                if (result.value.possibleForUser){
                    bitIamRepository.getUserAccountInsuranceIdentifyUri()
                } else bitIamRepository.getUserAccountSecureIdentifyUri()
            }
        }
    }
}
