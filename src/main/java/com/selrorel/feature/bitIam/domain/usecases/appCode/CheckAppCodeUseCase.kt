package com.selrorel.feature.bitIam.domain.usecases.appCode

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.usecases.loginFlow.GetLoginStepUseCase
import com.selrorel.feature.bitIam.domain.usecases.twoFaLogin.LoginWithAppCodeUseCase
import javax.inject.Inject

/**
 * This use-case performs the following steps:
 * 1. Check the current login step using [GetLoginStepUseCase].
 * 2. If the step is successful, attempt to login with the provided app code using [LoginWithAppCodeUseCase].
 */
class CheckAppCodeUseCase @Inject constructor(
    private val loginWithAppCodeUseCase: LoginWithAppCodeUseCase,
    private val getLoginStepUseCase: GetLoginStepUseCase,
) {
    /**
     * Executes the use case.
     *
     * @param appCode The app code to be verified during login.
     * @return A [ResultWrapper] containing either:
     *   - `Boolean`: The result of the login with the app code.
     *   - [BitIamError.BitIamModuleError]: If an error occurs during the process.
     */
    suspend operator fun invoke(
        appCode: String,
    ): ResultWrapper<BitIamError.BitIamModuleError, Boolean> {
        // The login step value is only a gate and is otherwise thrown away. A Failure is returned
        // at once, so login with the app code is never tried.
        getLoginStepUseCase().let {
            when (it) {
                is ResultWrapper.Success -> it.value
                is ResultWrapper.Failure -> return it
            }
        }
        // This is reached only when the login step succeeded. Its Boolean result and errors go to
        // the caller unchanged.
        return loginWithAppCodeUseCase(appCode)
    }
}
