/*
 * Forwards directly to ProfileRepository.getContactMethod as an injectable callable. The wrapped
 * contact method may be null.
 */
package com.selrorel.feature.profile.domain.usecase

import com.selrorel.feature.profile.domain.repository.ProfileRepository
import javax.inject.Inject

class GetContactMethodUseCase @Inject constructor(
    private val profileRepository: ProfileRepository
) {
    suspend operator fun invoke() = profileRepository.getContactMethod()
}
