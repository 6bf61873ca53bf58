/*
 * Reports whether the device supports biometry, delegating to AuthRepository.isBiometrySupported.
 */
package com.selrorel.feature.bitIam.domain.usecases

import com.selrorel.feature.bitIam.domain.repository.AuthRepository
import javax.inject.Inject

class IsBiometrySupportedUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {

    suspend operator fun invoke(): Boolean {
        return authRepository.isBiometrySupported()
    }
}
