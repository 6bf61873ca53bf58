package com.selrorel.bigtionaer.domain

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.dto.bonus.paymentOption.PaymentOptionRequestDto
import com.selrorel.common.networking.remote.bonus.BonusRepository
import javax.inject.Inject

/**
 * Set the BIGtionär payment method and invalidate the cached bonus catalog,
 * whatever the result of the request.
 */
class ChangePaymentOptionUseCase @Inject constructor(
    private val bonusRepository: BonusRepository
) {
    /**
     * The put's result is returned, not the invalidation's, so callers see whether the payment
     * option was actually changed.
     */
    suspend operator fun invoke(
        catalogId: String,
        paymentOption: PaymentOptionRequestDto.PaymentOptionEnum
    ): ResultWrapper<DataError, Unit> {
        val result = bonusRepository.putPaymentOption(catalogId, paymentOption)
        // Comes after the put so the next catalog read is fetched fresh.
        bonusRepository.invalidateBonusCatalogApiDtoCache()
        return result
    }
}
