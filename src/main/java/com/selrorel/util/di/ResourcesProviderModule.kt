/*
 * Makes Hilt hand out ResourcesProviderImpl wherever ResourcesProvider is injected, with one
 * shared instance for the whole application.
 */
package com.selrorel.util.di

import com.selrorel.util.ResourcesProvider
import com.selrorel.util.ResourcesProviderImpl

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
