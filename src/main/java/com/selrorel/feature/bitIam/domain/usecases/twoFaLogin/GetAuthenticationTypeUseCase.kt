/*
 * Decides which 2FA login method to offer by asking the repository to step up and mapping the
 * status it returns. A ReadyForAuthentication status that carries a locked cipher yields Biometry
 * with that cipher, and one without a cipher yields AppCode. Any other status, and any repository
 * failure, ends as a Failure.
 */
package com.selrorel.feature.bitIam.domain.usecases.twoFaLogin

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.coredomain.model.failure
import com.selrorel.common.coredomain.model.success
import com.selrorel.feature.bitIam.domain.model.AuthenticationType
import com.selrorel.feature.bitIam.domain.model.Iam2FaStatus
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorStatusCode
import com.selrorel.feature.bitIam.domain.model.error.toModuleError
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import javax.inject.Inject

class GetAuthenticationTypeUseCase @Inject constructor(
    private val bitIamRepository: BitIamRepository,
) {
    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, AuthenticationType> {
        return when (val result = bitIamRepository.stepUp()) {
            is ResultWrapper.Success -> {
                return when (val status = result.value) {
                    is Iam2FaStatus.ReadyForAuthentication -> {
                        // A non-null cipher is handed on inside Biometry for the biometric step; a
                        // null cipher falls back to the app code.
                        status.lockedCipher?.let {
                            ResultWrapper.Success(AuthenticationType.Biometry(it))
                        } ?: run {
                            ResultWrapper.Success(AuthenticationType.AppCode)
                        }
                    }

                    else -> {
                        // Any status other than ReadyForAuthentication is reported with the
                        // initial-binding error code.
                        ResultWrapper.Failure(
                            BitIamErrorStatusCode.IAM_INITIAL_BINDING_EXCEPTION.toModuleError(
                                "Wrong status for authentication"
                            )
                        )
                    }
                }
            }

            is ResultWrapper.Failure -> {
                return ResultWrapper.Failure(result.value)
            }
        }
    }
}
