/*
 * Reads and writes a stored flag marking whether the biometry selection is done.
 */
package com.selrorel.feature.bitIam.domain.repository

interface BitIamBiometryRepository {
    suspend fun isBiometrySelectionDone(): Boolean
    suspend fun setBiometrySelectionDone(biometrySelectionDone: Boolean): Boolean
}
