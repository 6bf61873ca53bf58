/*
 * Decides which login screen comes next by checking device security, the 1FA session,
 * identification and the server's step-up status in that order, stopping at the first check that
 * settles the step. Failures from the 1FA check, step-up or cipher lookup are returned as
 * failures. Failures in the 2FA-session, identification or sensor checks do not stop the flow.
 */
package com.selrorel.feature.bitIam.domain.usecases.loginFlow

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.Iam2FaStatus
import com.selrorel.feature.bitIam.domain.model.LoginStep
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.AuthRepository
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import javax.inject.Inject

class GetLoginStepUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val bitIamRepository: BitIamRepository,
) {

    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, LoginStep> {
        // An insecure device settles the step before any bitIamRepository call is made.
        if (!authRepository.isDeviceSecure()) {
            return ResultWrapper.Success(LoginStep.SecureDevice)
        }
        // A failed 1FA lookup ends the flow with its error rather than counting as no session.
        val has1FaSession = when (val has1FaSessionResult = bitIamRepository.has1FASession()) {
            is ResultWrapper.Success -> has1FaSessionResult.value
            is ResultWrapper.Failure -> return ResultWrapper.Failure(has1FaSessionResult.value)
        }
        if (!has1FaSession) {
            return ResultWrapper.Success(LoginStep.OneFaLogin)
        }
        // Identification is only required when a 2FA session exists and the account is known to be unidentified
        if (has2FaSession() == true && isIdentified() == false) {
            return ResultWrapper.Success(LoginStep.Identification)
        }
        // Step-up runs only when a 1FA session exists and identification is not required, and its
        // status picks the binding or authentication branch.
        val iam2FaStatus = when (val stepUpResult = bitIamRepository.stepUp()) {
            is ResultWrapper.Success -> stepUpResult.value
            is ResultWrapper.Failure -> return ResultWrapper.Failure(stepUpResult.value)
        }
        return when (iam2FaStatus) {
            is Iam2FaStatus.ReadyForAppBinding -> {
                if (iam2FaStatus.isInitialBinding) {
                    ResultWrapper.Success(LoginStep.InitialAppBinding)
                } else {
                    ResultWrapper.Success(LoginStep.AdditionalAppBinding)
                }
            }

            is Iam2FaStatus.ReadyForAppCodeDefinition -> {
                // Defining an app code leads to the same screen as initial binding.
                ResultWrapper.Success(LoginStep.InitialAppBinding)
            }

            is Iam2FaStatus.ReadyForAuthentication -> {
                val cipher = when (val cipherResult = bitIamRepository.has2FaCipher()) {
                    is ResultWrapper.Success -> cipherResult.value
                    is ResultWrapper.Failure -> return ResultWrapper.Failure(cipherResult.value)
                }
                when {
                    // With no stored 2FA cipher, biometry cannot be offered, so the app code is
                    // requested.
                    cipher == null -> {
                        ResultWrapper.Success(LoginStep.TwoFaAppCode)
                    }
                    else -> {
                        // Any failure while checking the sensor falls back to the app code
                        val isBiometricSensorApproved =
                            when (val approvedResult = bitIamRepository.isBiometricSensorApproved()) {
                                is ResultWrapper.Success -> approvedResult.value
                                is ResultWrapper.Failure -> return ResultWrapper.Success(LoginStep.TwoFaAppCode)
                            }
                        // Biometry needs both an approved sensor and biometry set up on the
                        // device, and if either is missing the flow falls back to the app code.
                        if (isBiometricSensorApproved && authRepository.isBiometrySetUp()) {
                            ResultWrapper.Success(LoginStep.TwoFaBiometry(cipher))
                        } else {
                            ResultWrapper.Success(LoginStep.TwoFaAppCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Null means the check failed, which the caller's == true comparison treats as no session.
     */
    suspend fun has2FaSession(): Boolean? {
        return bitIamRepository.has2FASession().getOrNull()
    }

    /**
     * Null when account information fails to load, so the identification step is then skipped.
     */
    suspend fun isIdentified(): Boolean? {
        return bitIamRepository.getAccountInformation().getOrNull()?.isIdentified
    }
}
