/*
 * Hilt module that makes AsyncAppDataStoreImpl the instance injected wherever AppDataStore is
 * requested, shared as one instance within SingletonComponent.
 */
package com.selrorel.common.datalocal.di

import com.selrorel.common.datalocal.dataStore.AppDataStore
import com.selrorel.common.datalocal.dataStore.AsyncAppDataStoreImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AppDataStoreModule {

    @Binds
    @Singleton
    abstract fun bindAppDataStore(
        impl: AsyncAppDataStoreImpl
    ): AppDataStore
}
