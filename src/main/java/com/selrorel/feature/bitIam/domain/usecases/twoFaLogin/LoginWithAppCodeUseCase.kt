/*
 * Injectable suspend operator that passes the entered app code straight to the repository's
 * app-code authentication and returns its result.
 */
package com.selrorel.feature.bitIam.domain.usecases.twoFaLogin

import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import javax.inject.Inject

class LoginWithAppCodeUseCase @Inject constructor(
    private val iamRepository: BitIamRepository
) {
    suspend operator fun invoke(appCode: String) = iamRepository.authenticateWithAppCode(appCode)
}
