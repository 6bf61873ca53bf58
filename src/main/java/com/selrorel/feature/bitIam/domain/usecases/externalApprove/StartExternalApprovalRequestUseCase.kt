/*
 * Starts an external approval request in three ordered steps: check for a 1FA session, poll the
 * external step-up, then start it. Each step must succeed before the next one runs, and the first
 * failure is returned as is. So startExternalStepUp is reached only after a successful poll.
 */
package com.selrorel.feature.bitIam.domain.usecases.externalApprove

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.coredomain.model.failure
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorStatusCode
import com.selrorel.feature.bitIam.domain.model.error.toModuleError
import com.selrorel.feature.bitIam.domain.repository.BitIamExternalAuthRepository
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import javax.inject.Inject

class StartExternalApprovalRequestUseCase @Inject constructor(
    private val externalAuthRepository: BitIamExternalAuthRepository,
    private val bitIamRepository: BitIamRepository
) {
    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, Unit> {

        // A failed session lookup counts as "no 1FA session"
        val has1fa = when (val sessionResult = bitIamRepository.has1FASession()) {
            is ResultWrapper.Failure -> false
            is ResultWrapper.Success -> sessionResult.value
        }

        // Without a 1FA session, no repository call beyond the session check is made.
        if (has1fa) {
            when (val result = externalAuthRepository.pollExternalStepUp()) {
                is ResultWrapper.Failure -> return ResultWrapper.Failure(result.value)
                is ResultWrapper.Success -> Unit
            }
        } else {
            return ResultWrapper.Failure(
                BitIamErrorStatusCode.IAM_EMPTY_EXTERNAL_STEP_UP_POLLING.toModuleError("No 1FA so can't poll")
            )
        }

        // Reached only when has1fa is true and polling succeeded, and its result becomes this use
        // case's result.
        return externalAuthRepository.startExternalStepUp()
    }
}
