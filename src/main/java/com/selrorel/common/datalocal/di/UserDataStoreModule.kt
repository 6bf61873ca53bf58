/*
 * Hilt module that binds UserDataStore to AsyncUserDataStoreImpl, so one shared instance is
 * injected throughout SingletonComponent.
 */
package com.selrorel.common.datalocal.di

import com.selrorel.common.datalocal.dataStore.AsyncUserDataStoreImpl
import com.selrorel.common.datalocal.dataStore.UserDataStore
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class UserDataStoreModule {

    @Binds
    @Singleton
    abstract fun bindUserDataStore(
        impl: AsyncUserDataStoreImpl
    ): UserDataStore
}
