/*
 * Derives the biometric status as a flow: DISABLED when biometry isn't set up or the sensor isn't
 * approved, otherwise ACTIVE or INACTIVE following the repository's activity flow. The set-up
 * check runs first, so a device without biometry set up never has its sensor approval queried.
 */
package com.selrorel.feature.bitIam.domain.usecases.biometry

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.BiometricStatus
import com.selrorel.feature.bitIam.domain.repository.AuthRepository
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class IsBiometryActiveUseCase @Inject constructor(
  private val bitIamRepository: BitIamRepository,
  private val authRepository: AuthRepository
) {

  operator fun invoke(): Flow<BiometricStatus> = flow {
    // Check if biometry is set up
    val isSetUp = authRepository.isBiometrySetUp()
    if (!isSetUp) {
      emit(BiometricStatus.DISABLED)
      return@flow
    }
    // Check if biometric sensor is approved
    val sensorResult = bitIamRepository.isBiometricSensorApproved()
    // A failed approval lookup counts as not approved, so the flow ends with DISABLED instead of
    // passing the failure on.
    val sensorApproved = when (sensorResult) {
      is ResultWrapper.Failure -> {
        sensorResult.value
        false
      }
      is ResultWrapper.Success -> sensorResult.value
    }
    if (sensorApproved) {
      // Mirrors each value the repository's activity flow emits, mapping true to ACTIVE and false
      // to INACTIVE.
      emitAll(
        bitIamRepository.isBiometryActive().map { isActive ->
          if (isActive) BiometricStatus.ACTIVE else BiometricStatus.INACTIVE
        }
      )
    } else {
      emit(BiometricStatus.DISABLED)
    }
  }
}
