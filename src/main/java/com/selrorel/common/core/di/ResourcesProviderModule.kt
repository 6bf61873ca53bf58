/*
 * Maps ResourcesProvider to ResourcesProviderImpl in the application-wide Hilt component, so
 * injected callers depend only on the interface.
 */
package com.selrorel.common.core.di

import com.selrorel.common.core.util.ResourcesProvider
import com.selrorel.common.core.util.ResourcesProviderImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Dagger module to provide [ResourcesProvider] as a singleton.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class ResourcesProviderModule {

    @Binds
    @Singleton
    abstract fun bindResourcesProvider(
        impl: ResourcesProviderImpl
    ): ResourcesProvider
}
