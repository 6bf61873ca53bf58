/*
 * Injectable suspend operator that forwards the access-token refresh to BitIamRepository and
 * returns whatever result it produces unchanged.
 */
package com.selrorel.feature.bitIam.domain.usecases.session

import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import javax.inject.Inject

class RefreshAccessTokenUseCase @Inject constructor(
    private val bitIamRepository: BitIamRepository,
) {
    suspend operator fun invoke() = bitIamRepository.refreshAccessToken()
}
