/*
 * Activates biometry by proving the app code to the repository in three ordered steps. It first
 * requests a step-up, and only when that call reports ReadyForAuthentication does it authenticate
 * with the given app code. A successful authentication then calls verifyAndStoreAppCode, and that
 * call's result becomes the result of this use case. Any failure from the step-up or the
 * authentication is returned unchanged, so callers receive the repository's own error.
 */
package com.selrorel.feature.bitIam.domain.usecases.biometry

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.Iam2FaStatus
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorStatusCode
import com.selrorel.feature.bitIam.domain.model.error.toBitIamModuleError
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository

import javax.inject.Inject

import kotlin.Unit

class ActivateBiometryUseCase
@Inject
constructor(private val bitIamRepository: BitIamRepository) {
    suspend operator fun invoke(
        appCode: String
    ): ResultWrapper<BitIamError.BitIamModuleError, Unit> {
        return when (val stepUpResponse = bitIamRepository.stepUp()) {
            is ResultWrapper.Success ->
                when (stepUpResponse.value) {
                    is Iam2FaStatus.ReadyForAuthentication -> {
                        when (
                            val authenticateWithAppCodeResponse =
                                bitIamRepository.authenticateWithAppCode(appCode = appCode)
                        ) {
                            is ResultWrapper.Success -> {
                                // The app code is stored only after the repository has accepted it
                                // through authenticateWithAppCode.
                                bitIamRepository.verifyAndStoreAppCode()
                            }

                            is ResultWrapper.Failure ->
                                authenticateWithAppCodeResponse
                        }
                    }

                    else -> {
                        // Any other step-up status counts as a failure here, even though the call
                        // itself succeeded. It is turned into an internal authentication exception
                        // error, so activation stops before the app code is sent.
                        ResultWrapper.Failure(
                            BitIamErrorData(
                                    message =
                                        "Not ready for authentication when trying to activate biometry",
                                    statusCode =
                                        BitIamErrorStatusCode
                                            .IAM_INTERNAL_AUTHENTICATION_EXCEPTION
                                            .statusCode,
                                )
                                .toBitIamModuleError()
                        )
                    }
                }

            is ResultWrapper.Failure -> stepUpResponse
        }
    }
}
