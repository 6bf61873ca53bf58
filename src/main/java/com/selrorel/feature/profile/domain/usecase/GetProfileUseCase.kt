/*
 * Forwards directly to ProfileRepository.getProfile, passing refresh through unchanged, with false
 * as the default when callers omit it.
 */
package com.selrorel.feature.profile.domain.usecase

import com.selrorel.feature.profile.domain.repository.ProfileRepository
import javax.inject.Inject

class GetProfileUseCase @Inject constructor(
    private val profileRepository: ProfileRepository
) {
    suspend operator fun invoke(refresh: Boolean = false) = profileRepository.getProfile(refresh)
}
