/*
 * Hilt supplies ServiceRegistryImpl wherever ServiceRegistry is requested.
 */
package com.selrorel.services.di

import com.selrorel.common.datalocal.services.ServiceRegistry
import com.selrorel.common.datalocal.services.ServiceRegistryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class ServiceRegistryModule {

    @Binds
    @Singleton
    abstract fun bindServiceRegistry(impl: ServiceRegistryImpl): ServiceRegistry
}
