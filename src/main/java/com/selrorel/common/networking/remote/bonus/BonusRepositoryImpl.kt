package com.selrorel.common.networking.remote.bonus

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.dto.bonus.paymentOption.PaymentOptionApiRequestDto
import com.selrorel.common.networking.dto.bonus.paymentOption.PaymentOptionDataApiRequestDto
import com.selrorel.common.networking.dto.bonus.paymentOption.PaymentOptionRequestDto
import com.selrorel.common.networking.dto.bonus.paymentOption.PaymentOptionRequestDto.PaymentOptionEnum
import com.selrorel.common.networking.dto.bonus.requirement.toDomain
import com.selrorel.common.networking.model.bigtionaer.BonusCatalog
import com.selrorel.common.networking.model.bigtionaer.CurrentBonusYear
import com.selrorel.common.networking.model.bigtionaer.Measure
import com.selrorel.common.networking.model.bigtionaer.PaymentRequirement

import javax.inject.Inject

public class BonusRepositoryImpl @Inject constructor(
    private val bonusRemoteDataSource: BonusRemoteDataSource
) : BonusRepository {

    /**
     * Returns the data source result as it is, because a Unit success needs no mapping.
     */
    override suspend fun putPaymentOption(
        catalogId: String,
        paymentOptionEnum: PaymentOptionEnum
    ): ResultWrapper<DataError, Unit> {
        val paymentOptionRequestDtoApiRequestDto =
            toPaymentOptionApiRequestDtoMapper(paymentOptionEnum)
        return bonusRemoteDataSource.putPaymentOption(catalogId, paymentOptionRequestDtoApiRequestDto)
    }

    override suspend fun getBonusPaymentRequirements(
        catalogId: String
    ): ResultWrapper<DataError, PaymentRequirement> {
        // The Failure branch returns the same object, so the caller gets the data source's
        // DataError with nothing wrapped around it.
        return when (val result = bonusRemoteDataSource.getBonusPaymentRequirements(catalogId)) {
            is ResultWrapper.Success -> ResultWrapper.Success(result.value.toDomain())
            is ResultWrapper.Failure -> result
        }
    }

    override suspend fun getCurrentBonusYear(): ResultWrapper<DataError, CurrentBonusYear?> {
        // The year mapper yields null when the response has no year entry, so a Success here can
        // still carry null.
        return when (val result = bonusRemoteDataSource.getCurrentBonusYear()) {
            is ResultWrapper.Success -> ResultWrapper.Success(result.value.toDomain())
            is ResultWrapper.Failure -> result
        }
    }

    override fun invalidateCurrentBonusYearApiDtoCache() {
        bonusRemoteDataSource.invalidateCurrentBonusYearApiDtoCache()
    }

    override suspend fun getCatalogMeasures(catalogId: String): ResultWrapper<DataError, List<Measure>> {
        return when (val result = bonusRemoteDataSource.getCatalogMeasures(catalogId)) {
            is ResultWrapper.Success -> ResultWrapper.Success(result.value.toDomain())
            is ResultWrapper.Failure -> result
        }
    }

    override suspend fun getBonusCatalog(): ResultWrapper<DataError, List<BonusCatalog>> {
        return when (val result = bonusRemoteDataSource.getBonusCatalog()) {
            is ResultWrapper.Success -> ResultWrapper.Success(result.value.toDomain())
            is ResultWrapper.Failure -> result
        }
    }

    override fun invalidatePaymentRequirementApiDtoCache() {
        bonusRemoteDataSource.invalidatePaymentRequirementApiDtoCache()
    }

    override fun invalidateBonusMeasuresApiDtoCache() {
        bonusRemoteDataSource.invalidateBonusMeasuresApiDtoCache()
    }

    override fun invalidateBonusCatalogApiDtoCache() {
        bonusRemoteDataSource.invalidateBonusCatalogApiDtoCache()
    }

    /**
     * Builds the nested body with data, then type and attributes, around the single option; the
     * type tag always comes from BONUS_PAYMENT_OPTION_DATA_TYPE.
     */
    private fun toPaymentOptionApiRequestDtoMapper(
        paymentOptionEnum: PaymentOptionEnum
    ): PaymentOptionApiRequestDto {
        return PaymentOptionApiRequestDto(
            data = PaymentOptionDataApiRequestDto(
                type = BONUS_PAYMENT_OPTION_DATA_TYPE,
                attributes = PaymentOptionRequestDto(option = paymentOptionEnum)
            )
        )
    }

    public companion object {
        /**
         * Public, so code outside the class can use the same resource type tag that this mapper
         * sends.
         */
        public const val BONUS_PAYMENT_OPTION_DATA_TYPE: String = "PaymentOptionResource"
    }
}
