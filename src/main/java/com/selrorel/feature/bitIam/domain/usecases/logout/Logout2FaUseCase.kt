/*
 * Exposes the 2FA logout as an injectable suspend call that simply delegates to
 * BitIamRepository.logout2Fa.
 */
package com.selrorel.feature.bitIam.domain.usecases.logout

import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import javax.inject.Inject

class Logout2FaUseCase @Inject constructor(
    private val bitIamRepository: BitIamRepository,
) {
    suspend operator fun invoke() = bitIamRepository.logout2Fa()
}
