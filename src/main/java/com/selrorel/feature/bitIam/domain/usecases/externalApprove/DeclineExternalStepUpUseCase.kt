/*
 * Declines the current external step-up through the repository's cancelStepUp, and this
 * expression-bodied invoke takes over that call's return type unchanged.
 */
package com.selrorel.feature.bitIam.domain.usecases.externalApprove

import com.selrorel.feature.bitIam.domain.repository.BitIamExternalAuthRepository
import javax.inject.Inject

class DeclineExternalStepUpUseCase @Inject constructor(
    private val bitIamExternalAuthRepository: BitIamExternalAuthRepository
) {
    suspend operator fun invoke() = bitIamExternalAuthRepository.cancelStepUp()
}
