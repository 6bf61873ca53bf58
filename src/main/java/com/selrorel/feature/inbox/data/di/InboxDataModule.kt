/*
 * Binds the two inbox repository interfaces to their injected implementations in the singleton
 * component.
 */
package com.selrorel.feature.inbox.data.di

import com.selrorel.feature.inbox.data.repository.ConsentsRepositoryImpl
import com.selrorel.feature.inbox.data.repository.InboxRepositoryImpl
import com.selrorel.feature.inbox.domain.repository.ConsentsRepository
import com.selrorel.feature.inbox.domain.repository.InboxRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Dagger module to provide the inbox repositories.
 */
@Module
@InstallIn(SingletonComponent::class)
object InboxDataModule {

    /**
     * Returns the implementation unchanged and adds no scope annotation of its own.
     */
    @Provides
    fun bindConsentsRepository(impl: ConsentsRepositoryImpl): ConsentsRepository = impl

    /**
     * The implementation receives the ConsentsRepository provided above through its constructor.
     */
    @Provides
    fun provideInboxRepository(impl: InboxRepositoryImpl): InboxRepository = impl
}
