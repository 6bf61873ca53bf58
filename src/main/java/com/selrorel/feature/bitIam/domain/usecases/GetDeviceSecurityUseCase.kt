/*
 * Reports whether the device is secured by delegating to AuthRepository.isDeviceSecure.
 */
package com.selrorel.feature.bitIam.domain.usecases

import com.selrorel.feature.bitIam.domain.repository.AuthRepository
import javax.inject.Inject

class GetDeviceSecurityUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Not suspending, matching the one synchronous member of AuthRepository.
     */
    operator fun invoke(): Boolean {
        return authRepository.isDeviceSecure()
    }
}
