/*
 * Puts an in-memory cache in front of each GET endpoint of BonusApi and sends the payment-option
 * PUT straight through. The two per-catalog endpoints remember the last catalogId they served and
 * drop their cache when a different one is asked for. The invalidate methods let callers clear one
 * cache so that the next get is passed to MemoryCache with nothing stored. The cached type is the
 * whole ResultWrapper, including its DataError side.
 */
package com.selrorel.common.networking.remote.bonus

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.cache.MemoryCache
import com.selrorel.common.networking.dto.bonus.catalog.BonusCatalogApiDto
import com.selrorel.common.networking.dto.bonus.measures.BonusMeasuresApiDto
import com.selrorel.common.networking.dto.bonus.paymentOption.PaymentOptionApiRequestDto
import com.selrorel.common.networking.dto.bonus.requirement.RequirementApiDto
import com.selrorel.common.networking.dto.bonus.year.CurrentBonusYearApiDto
import javax.inject.Inject

class BonusRemoteDataSource @Inject constructor(
    private val bonusApi: BonusApi,
    private val currentBonusYearApiDtoCache: MemoryCache<ResultWrapper<DataError, CurrentBonusYearApiDto>>,
    private val paymentRequirementApiDtoCache: MemoryCache<ResultWrapper<DataError, RequirementApiDto>>,
    private val bonusMeasuresApiDtoCache: MemoryCache<ResultWrapper<DataError, BonusMeasuresApiDto>>,
    private val bonusCatalogApiDtoCache: MemoryCache<ResultWrapper<DataError, BonusCatalogApiDto>>
) {
    /**
     * Nothing is cached here and no cache is invalidated, so cached catalog data stays until a
     * caller invalidates it.
     */
    suspend fun putPaymentOption(
        catalogId: String,
        paymentOptionApiRequestDto: PaymentOptionApiRequestDto
    ) = bonusApi.putPaymentOption(
        catalogId = catalogId,
        paymentOptionApiRequestDto = paymentOptionApiRequestDto
    )

    /** The catalogs whose answers the requirement and measures caches hold. */
    private var requirementCatalogId: String? = null
    /**
     * This starts as null, so the first getCatalogMeasures call always invalidates, because
     * catalogId is never null.
     */
    private var measuresCatalogId: String? = null

    /**
     * The cache holds one catalog's answer; asking for another catalogId drops it first.
     */
    suspend fun getBonusPaymentRequirements(
        catalogId: String
    ): ResultWrapper<DataError, RequirementApiDto> {
        // For example, a call with "A" followed by a call with "B" empties the cache before
        // fetching "B". A further call with "B" leaves the cache as it is.
        if (catalogId != requirementCatalogId) paymentRequirementApiDtoCache.invalidate()
        // The id is recorded before the fetch, so it is updated even when the request returns an
        // error.
        requirementCatalogId = catalogId
        // The API call is passed as a lambda rather than made here, so MemoryCache decides whether
        // the request is sent.
        return paymentRequirementApiDtoCache.get {
            bonusApi.getBonusPaymentRequirements(catalogId = catalogId)
        }
    }

    /**
     * There is no key here, so one answer is shared until invalidateCurrentBonusYearApiDtoCache is
     * called.
     */
    suspend fun getCurrentBonusYear() = currentBonusYearApiDtoCache.get {
        bonusApi.getCurrentBonusYear()
    }

    suspend fun getCatalogMeasures(catalogId: String): ResultWrapper<DataError, BonusMeasuresApiDto> {
        // This id is tracked separately from requirementCatalogId, so switching catalogs here
        // leaves the requirements cache untouched.
        if (catalogId != measuresCatalogId) bonusMeasuresApiDtoCache.invalidate()
        measuresCatalogId = catalogId
        return bonusMeasuresApiDtoCache.get {
            bonusApi.getCatalogMeasures(catalogId = catalogId)
        }
    }

    suspend fun getBonusCatalog() = bonusCatalogApiDtoCache.get {
        bonusApi.getBonusCatalog()
    }

    fun invalidateCurrentBonusYearApiDtoCache() {
        currentBonusYearApiDtoCache.invalidate()
    }

    fun invalidatePaymentRequirementApiDtoCache() {
        paymentRequirementApiDtoCache.invalidate()
    }

    /**
     * Only the cache is cleared and measuresCatalogId keeps its value, so a later call with the
     * same id does not invalidate again.
     */
    fun invalidateBonusMeasuresApiDtoCache() {
        bonusMeasuresApiDtoCache.invalidate()
    }

    fun invalidateBonusCatalogApiDtoCache() {
        bonusCatalogApiDtoCache.invalidate()
    }
}
