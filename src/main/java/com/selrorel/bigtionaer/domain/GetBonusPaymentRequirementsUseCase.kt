/*
 * Looks up the payment requirement of one catalog by passing its id unchanged to BonusRepository.
 */
package com.selrorel.bigtionaer.domain

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.model.bigtionaer.PaymentRequirement
import com.selrorel.common.networking.remote.bonus.BonusRepository
import javax.inject.Inject

class GetBonusPaymentRequirementsUseCase @Inject constructor(
    private val bonusRepository: BonusRepository
) {
    /**
     * The id is not checked here, so an empty value reaches the repository as is.
     */
    suspend operator fun invoke(catalogId: String): ResultWrapper<DataError, PaymentRequirement> {
        return bonusRepository.getBonusPaymentRequirements(catalogId)
    }
}
