/*
 * Maps each repository interface to its implementation by returning the injected Impl unchanged.
 * Consumers depend only on the interfaces, while Hilt constructs the implementations.
 */
package com.selrorel.common.networking.di

import com.selrorel.common.networking.remote.bonus.BonusRepository
import com.selrorel.common.networking.remote.bonus.BonusRepositoryImpl
import com.selrorel.common.networking.remote.cms.CmsRepository
import com.selrorel.common.networking.remote.cms.CmsRepositoryImpl
import com.selrorel.common.networking.remote.insurants.InquiriesRepository
import com.selrorel.common.networking.remote.insurants.InquiriesRepositoryImpl
import com.selrorel.common.networking.repository.sickNote.SickNotesRepository
import com.selrorel.common.networking.repository.sickNote.SickNotesRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Binds the OGS and CMS repositories to their implementations; one instance each, so their caches are shared.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object RepositoryModule {
    /**
     * The scope sits on the interface binding: if an Impl class has no scope of its own, injecting
     * the Impl type directly yields a separate instance from the one behind its interface.
     */
    @Provides
    @Singleton
    fun provideBonusRepository(bonusRepositoryImpl: BonusRepositoryImpl): BonusRepository = bonusRepositoryImpl

    @Provides
    @Singleton
    fun provideCmsRepository(cmsRepositoryImpl: CmsRepositoryImpl): CmsRepository = cmsRepositoryImpl

    @Provides
    @Singleton
    fun provideInquiriesRepository(inquiriesRepositoryImpl: InquiriesRepositoryImpl): InquiriesRepository =
        inquiriesRepositoryImpl

    /**
     * The parameter name lacks the Impl suffix, but Dagger resolves it by type alone.
     */
    @Provides
    @Singleton
    fun provideSickNotesRepository(sickNotesRepository: SickNotesRepositoryImpl): SickNotesRepository =
        sickNotesRepository
}
