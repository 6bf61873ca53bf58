package com.selrorel.feature.bitIam.domain.usecases.profile

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.datalocal.dataStore.UserDataStore
import com.selrorel.feature.bitIam.domain.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

class UpdateFirstNameInDatastoreFromProfileUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val userDataStore: UserDataStore,
) {
    suspend operator fun invoke(): ResultWrapper<DataError, Boolean> {
        // Both logins (app code, biometry) run this on their way to the dashboard: the login counter the review dialog reads
        userDataStore.setLoginCounter((userDataStore.getLoginCounter() ?: 0) + 1)
        // Nothing to update while no first name is stored yet
        authRepository.observeActualUserFirstName().firstOrNull() ?: return ResultWrapper.Success(false)
        return when (val result = authRepository.getFirstNameFromProfile()) {
            is ResultWrapper.Success -> {
                val profileFirstName = result.value
                // A null profile name gives Success(false) and leaves the stored name as is.
                // Otherwise the result of setFirstName is returned.
                ResultWrapper.Success(profileFirstName?.let { authRepository.setFirstName(profileFirstName) } ?: false)
            }

            is ResultWrapper.Failure -> {
                // Rewrapped only to fit the Boolean success type. The error value is kept
                // unchanged.
                ResultWrapper.Failure(result.value)
            }
        }
    }
}
