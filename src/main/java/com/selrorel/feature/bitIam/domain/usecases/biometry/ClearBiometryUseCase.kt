/*
 * Removes the stored app code through the repository and returns that outcome directly, undoing
 * the storage that happens when biometry is activated.
 */
package com.selrorel.feature.bitIam.domain.usecases.biometry

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository

import javax.inject.Inject

import kotlin.Unit

class ClearBiometryUseCase
@Inject
constructor(private val bitIamRepository: BitIamRepository) {
    suspend operator fun invoke(): ResultWrapper<BitIamError.BitIamModuleError, Unit> {
        return bitIamRepository.clearStoredAppCode()
    }
}
