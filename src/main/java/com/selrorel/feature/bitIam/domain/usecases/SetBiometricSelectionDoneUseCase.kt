/*
 * Writes the biometry-selection flag through BitIamBiometryRepository.
 */
package com.selrorel.feature.bitIam.domain.usecases

import com.selrorel.feature.bitIam.domain.repository.BitIamBiometryRepository
import javax.inject.Inject

class SetBiometricSelectionDoneUseCase @Inject constructor(
    private val bitIamBiometryRepository: BitIamBiometryRepository
) {
    /**
     * Returns the repository's Boolean result unchanged; the flag can be set to false as well as
     * true.
     */
    suspend operator fun invoke(biometrySelectionDone: Boolean): Boolean {
        return bitIamBiometryRepository.setBiometrySelectionDone(biometrySelectionDone)
    }
}
