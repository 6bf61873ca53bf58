/*
 * Exposes the repository's device-security check as a single callable use case.
 */
package com.selrorel.feature.bitIam.domain.usecases.loginFlow

import com.selrorel.feature.bitIam.domain.repository.AuthRepository
import javax.inject.Inject

class IsDeviceSecureUseCase @Inject constructor(
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(): Boolean {
        return authRepository.isDeviceSecure()
    }
}
