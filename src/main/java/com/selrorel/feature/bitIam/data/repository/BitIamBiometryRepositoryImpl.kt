package com.selrorel.feature.bitIam.data.repository

import com.selrorel.common.datalocal.dataStore.UserDataStore
import com.selrorel.feature.bitIam.domain.repository.BitIamBiometryRepository
import javax.inject.Inject

/**
 * Implementation of the [BitIamBiometryRepository] interface.
 */
class BitIamBiometryRepositoryImpl @Inject constructor(
    private val userDataStore: UserDataStore
) : BitIamBiometryRepository {

    /**
     * Checks if biometric selection is done.
     *
     * @return The selection state of biometric authentication.
     */
    override suspend fun isBiometrySelectionDone(): Boolean {
        // Read from UserDataStore on every call; nothing is cached in this class.
        return userDataStore.isBiometricSelectionDone() ?: false
    }

    /**
     * Marks the selection state of biometric authentication as done or not done.
     *
     * @param biometrySelectionDone Whether the selection of biometric authentication is done or not.
     * @return True if successful, otherwise false.
     */
    override suspend fun setBiometrySelectionDone(biometrySelectionDone: Boolean): Boolean {
        // Passing false marks the selection as not done again; the returned Boolean is the store's
        // write result, passed through.
        return userDataStore.setBiometricSelectionDone(biometrySelectionDone)
    }
}
