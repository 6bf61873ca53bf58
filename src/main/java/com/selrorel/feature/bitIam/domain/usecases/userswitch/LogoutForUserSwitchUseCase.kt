/*
 * Tears down the current session before switching to another user. It ends the user-switch login,
 * the 2FA state, the stored app code and the cache, then clears app data tied to the old account.
 * The steps run in sequence, and the first one that throws skips all later steps and turns the
 * exception into a BitIamModuleError.
 */
package com.selrorel.feature.bitIam.domain.usecases.userswitch

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.coredomain.model.failure
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorStatusCode
import com.selrorel.feature.bitIam.domain.model.error.toModuleError
import com.selrorel.feature.bitIam.domain.repository.AuthRepository
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository

import javax.inject.Inject

class LogoutForUserSwitchUseCase @Inject constructor(
    private val repository: BitIamRepository,
    private val authRepository: AuthRepository
) {
    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, Unit> {
        return try {
            repository.logoutUserSwitch()

            repository.logout2Fa()

            repository.clearStoredAppCode()

            repository.clearCache()

            // Clear app data that depends on the previously selected account
            authRepository.logoutClearAppDataAfterUserSwitch()

            ResultWrapper.Success(Unit)
        } catch (e: Exception) {
            // The detail string joins the exception's message with its cause's message, so a
            // missing part shows as null, for example "timeout, null".
            ResultWrapper.Failure(
                BitIamErrorStatusCode.IAM_LOGOUT_SWITCH_USER_EXCEPTION.toModuleError(
                    "${e.message}, ${e.cause?.message}"
                )
            )
        }
    }
}
