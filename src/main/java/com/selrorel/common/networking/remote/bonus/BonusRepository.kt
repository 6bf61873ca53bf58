package com.selrorel.common.networking.remote.bonus

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.dto.bonus.paymentOption.PaymentOptionRequestDto
import com.selrorel.common.networking.model.bigtionaer.BonusCatalog
import com.selrorel.common.networking.model.bigtionaer.CurrentBonusYear
import com.selrorel.common.networking.model.bigtionaer.Measure
import com.selrorel.common.networking.model.bigtionaer.PaymentRequirement

/**
 * Failures come back as DataError inside ResultWrapper rather than as thrown exceptions. Reads can
 * be served from cached responses, so a read made after putPaymentOption shows the change only
 * when the matching cache has been invalidated. The catalog ID, not the year, selects measures and
 * requirements. The invalidate methods take no catalogId and clear the whole cache for that kind
 * of data.
 */
interface BonusRepository {
    /**
     * Initiate payment for a specific option, identified by the catalogId
     *
     * @param catalogId ID of the catalog that is being payed out
     * @param paymentOptionEnum Option that should be chosen for the payout
     */
    suspend fun putPaymentOption(
        catalogId: String,
        paymentOptionEnum: PaymentOptionRequestDto.PaymentOptionEnum
    ): ResultWrapper<DataError, Unit>

    /**
     * Get list of all reported measures for a specific bonus catalog
     *
     * @param catalogId Id of the bonus catalog to get measures for
     */
    suspend fun getCatalogMeasures(catalogId: String): ResultWrapper<DataError, List<Measure>>

    /**
     * Get details on the requirements/criteria that need to be met to pay out a catalog
     *
     * @param catalogId Id of the bonus catalog to get requirements for
     */
    suspend fun getBonusPaymentRequirements(catalogId: String): ResultWrapper<DataError, PaymentRequirement>

    /**
     * Get details on all catalogs of the currently logged in user
     */
    suspend fun getBonusCatalog(): ResultWrapper<DataError, List<BonusCatalog>>

    /**
     * Get date of current bonus year
     */
    suspend fun getCurrentBonusYear(): ResultWrapper<DataError, CurrentBonusYear?>

    /**
     * Invalidate the cache for the current bonus year
     */
    fun invalidateCurrentBonusYearApiDtoCache()

    /**
     * Invalidate the cache for the payment requirements of a catalog
     */
    fun invalidatePaymentRequirementApiDtoCache()

    /**
     * Invalidate the cache for the measures of a catalog
     */
    fun invalidateBonusMeasuresApiDtoCache()

    /**
     * Invalidate the cache for the overview of bonus catalogs of the logged in user
     */
    fun invalidateBonusCatalogApiDtoCache()
}
