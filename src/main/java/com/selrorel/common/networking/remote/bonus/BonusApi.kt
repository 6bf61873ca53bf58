/*
 * Declares the bonus HTTP endpoints as a Retrofit interface of suspend functions. Each function
 * hands back a ResultWrapper of DataError or a response DTO rather than a raw Response, so the
 * Retrofit instance behind it must be able to produce that type. Every path is relative, with no
 * leading slash, and is resolved against the base URL.
 */
package com.selrorel.common.networking.remote.bonus

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.dto.bonus.catalog.BonusCatalogApiDto
import com.selrorel.common.networking.dto.bonus.measures.BonusMeasuresApiDto
import com.selrorel.common.networking.dto.bonus.paymentOption.PaymentOptionApiRequestDto
import com.selrorel.common.networking.dto.bonus.requirement.RequirementApiDto
import com.selrorel.common.networking.dto.bonus.year.CurrentBonusYearApiDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface BonusApi {
    @GET(API_BONUS_BASE_PATH + "/year")
    suspend fun getCurrentBonusYear(): ResultWrapper<DataError, CurrentBonusYearApiDto>

    /**
     * Retrofit substitutes catalogId into the {catalogId} segment.
     */
    @GET(API_BONUS_CATALOGS_BASE_PATH + "/{catalogId}/requirement")
    suspend fun getBonusPaymentRequirements(
        @Path("catalogId") catalogId: String
    ): ResultWrapper<DataError, RequirementApiDto>

    @GET(API_BONUS_CATALOGS_BASE_PATH + "/{catalogId}/measures")
    suspend fun getCatalogMeasures(
        @Path("catalogId") catalogId: String
    ): ResultWrapper<DataError, BonusMeasuresApiDto>

    @GET(API_BONUS_CATALOGS_BASE_PATH)
    suspend fun getBonusCatalog(): ResultWrapper<DataError, BonusCatalogApiDto>

    /**
     * The body is serialized by the configured converter, and a success carries only Unit.
     */
    @PUT(API_BONUS_CATALOGS_BASE_PATH + "/{catalogId}/payment-option")
    suspend fun putPaymentOption(
        @Path("catalogId") catalogId: String,
        @Body paymentOptionApiRequestDto: PaymentOptionApiRequestDto
    ): ResultWrapper<DataError, Unit>

    companion object {
        // These are const so they can be concatenated inside annotation arguments, which must be
        // compile-time constants.
        const val API_BONUS_BASE_PATH = "api/bonus"
        const val API_BONUS_CATALOGS_BASE_PATH = "api/bonus/catalogs"
    }
}
