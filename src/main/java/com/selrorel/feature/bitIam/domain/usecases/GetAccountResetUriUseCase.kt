/*
 * Injectable use case that fetches the account reset URI from BitIamRepository and passes its
 * wrapped result through.
 */
package com.selrorel.feature.bitIam.domain.usecases

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import javax.inject.Inject

class GetAccountResetUriUseCase @Inject constructor(
    private val repository: BitIamRepository
) {
    /**
     * On success the URI is a raw String; any failure stays the repository's BitIamModuleError
     * with no mapping.
     */
    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, String> {
        return repository.getAccountResetUri()
    }
}
