/*
 * Reads the stored biometry-selection flag through BitIamBiometryRepository.
 */
package com.selrorel.feature.bitIam.domain.usecases

import com.selrorel.feature.bitIam.domain.repository.BitIamBiometryRepository
import javax.inject.Inject

class IsBiometrySelectionDoneUseCase @Inject constructor(
    private val bitIamBiometryRepository: BitIamBiometryRepository
) {
    /**
     * Returns a bare Boolean, so there is no error result for a failed read.
     */
    suspend operator fun invoke(): Boolean {
        return bitIamBiometryRepository.isBiometrySelectionDone()
    }
}
