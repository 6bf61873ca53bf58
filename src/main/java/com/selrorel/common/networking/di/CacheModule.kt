/*
 * Supplies one app-wide MemoryCache per API result type, each holding a ResultWrapper of the DTO
 * with a DataError. Hilt matches on the distinct generic types, so every injection site that asks
 * for a cache of a given DTO shares the same instance and its stored value. All caches check
 * freshness through CacheValidator with its ten-minute default: a value fetched at t=0 is served
 * until t=600 s. Failed results are refetched on the next read instead of being served.
 */
package com.selrorel.common.networking.di

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.cache.CacheValidator
import com.selrorel.common.networking.cache.CacheValidatorImpl
import com.selrorel.common.networking.cache.MemoryCache
import com.selrorel.common.networking.dto.bonus.catalog.BonusCatalogApiDto
import com.selrorel.common.networking.dto.bonus.measures.BonusMeasuresApiDto
import com.selrorel.common.networking.dto.bonus.requirement.RequirementApiDto
import com.selrorel.common.networking.dto.bonus.year.CurrentBonusYearApiDto
import com.selrorel.common.networking.dto.documents.DocumentsApiDto
import com.selrorel.common.networking.dto.documents.unreadcount.UnreadDocumentCountApiDto
import com.selrorel.common.networking.dto.inquiries.InquiriesApiDto
import com.selrorel.common.networking.dto.profile.ProfileApiDto
import com.selrorel.common.networking.dto.sickNotes.SickNotesApiDto
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object CacheModule {
    /**
     * Unscoped, so each cache gets its own validator instance; CacheValidatorImpl keeps no state,
     * so the instances behave the same.
     */
    @Provides
    fun provideCacheValidator(): CacheValidator = CacheValidatorImpl()

    /**
     * The singleton scope is what makes the cache persist. Without it, every injection site would
     * get an empty cache and fetch on each read.
     */
    @Provides
    @Singleton
    fun provideDocumentsApiDtoCache(
        validator: CacheValidator,
    ): MemoryCache<ResultWrapper<DataError, DocumentsApiDto>> = MemoryCache(validator)

    @Provides
    @Singleton
    fun provideUnreadDocumentCountApiDtoCache(
        validator: CacheValidator,
    ): MemoryCache<ResultWrapper<DataError, UnreadDocumentCountApiDto>> = MemoryCache(validator)

    @Provides
    @Singleton
    fun provideProfileApiDtoCache(
        validator: CacheValidator,
    ): MemoryCache<ResultWrapper<DataError, ProfileApiDto>> = MemoryCache(validator)

    @Provides
    @Singleton
    fun provideCurrentBonusYearApiDtoCache(
        validator: CacheValidator,
    ): MemoryCache<ResultWrapper<DataError, CurrentBonusYearApiDto>> = MemoryCache(validator)

    @Provides
    @Singleton
    fun provideRequirementApiDtoCache(
        validator: CacheValidator,
    ): MemoryCache<ResultWrapper<DataError, RequirementApiDto>> = MemoryCache(validator)

    @Provides
    @Singleton
    fun provideSickNotesApiDtoCache(
        validator: CacheValidator,
    ): MemoryCache<ResultWrapper<DataError, SickNotesApiDto>> = MemoryCache(validator)

    @Provides
    @Singleton
    fun provideBonusMeasuresApiDtoCache(
        validator: CacheValidator,
    ): MemoryCache<ResultWrapper<DataError, BonusMeasuresApiDto>> = MemoryCache(validator)

    @Provides
    @Singleton
    fun provideBonusCatalogApiDtoCache(
        validator: CacheValidator,
    ): MemoryCache<ResultWrapper<DataError, BonusCatalogApiDto>> = MemoryCache(validator)

    /**
     * Hilt matches on the return type, not on the method name.
     */
    @Provides
    @Singleton
    fun provideInquiriesApiDto(
        validator: CacheValidator,
    ): MemoryCache<ResultWrapper<DataError, InquiriesApiDto>> = MemoryCache(validator)
}
