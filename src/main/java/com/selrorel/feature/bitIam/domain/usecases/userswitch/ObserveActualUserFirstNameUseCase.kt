package com.selrorel.feature.bitIam.domain.usecases.userswitch

import com.selrorel.feature.bitIam.domain.repository.AuthRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * UseCase to observe the first name of the current user.
 */
class ObserveActualUserFirstNameUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Values can be null, so collectors must handle a missing first name.
     */
    suspend operator fun invoke(): Flow<String?> = authRepository.observeActualUserFirstName()
}
