package com.selrorel.feature.bitIam.domain.usecases.additionalAppBinding

import com.selrorel.feature.bitIam.domain.model.additionalAppBinding.AppBindingState
import com.selrorel.feature.bitIam.domain.repository.BitIamAdditionalAppBindingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Use case to poll for user approval of the additional app binding process.
 */
class PollAdditionalAppBindingApprovalUseCase @Inject constructor(
    private val bitIamRepository: BitIamAdditionalAppBindingRepository
) {
    /**
     * Polls for the approval status of the additional app binding request.
     *
     * @return A [Flow] of [AppBindingState] indicating the approval status and result
     * of the additional app binding process.
     */
    suspend operator fun invoke(): Flow<AppBindingState> {
        // Returns the repository flow unchanged. Binding states reach whoever collects it. This
        // use case adds no filtering, timeout or retry around the polling.
        return bitIamRepository.pollAdditionalAppBindingApproval()
    }
}
