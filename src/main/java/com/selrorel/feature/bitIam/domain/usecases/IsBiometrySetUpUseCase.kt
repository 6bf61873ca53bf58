/*
 * Reports whether biometry is set up on the device, delegating to AuthRepository.isBiometrySetUp.
 */
package com.selrorel.feature.bitIam.domain.usecases

import com.selrorel.feature.bitIam.domain.repository.AuthRepository
import javax.inject.Inject

class IsBiometrySetUpUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {

    suspend operator fun invoke(): Boolean {
        return authRepository.isBiometrySetUp()
    }
}
