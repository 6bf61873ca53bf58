/*
 * Hilt module that wires up local storage. It binds StorageAdapter and AsyncStorageAdapter to
 * their implementations and provides a Preferences DataStore to the graph, all as singletons in
 * SingletonComponent.
 */
package com.selrorel.common.datalocal.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.selrorel.common.datalocal.dataStore.AsyncStorageAdapter
import com.selrorel.common.datalocal.dataStore.AsyncStorageAdapterImpl
import com.selrorel.common.datalocal.dataStore.StorageAdapter
import com.selrorel.common.datalocal.dataStore.StorageAdapterImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class StorageAdapterModule {

    @Binds
    @Singleton
    abstract fun bindStorageAdapter(
        impl: StorageAdapterImpl
    ): StorageAdapter

    @Binds
    @Singleton
    abstract fun bindAsyncStorageAdapter(
        impl: AsyncStorageAdapterImpl
    ): AsyncStorageAdapter

    companion object {
        @Provides
        @Singleton
        fun provideDataStore(
            @ApplicationContext applicationContext: Context
        ): DataStore<Preferences> {
            // Passing the application context keeps the store's lifetime independent of any
            // activity.
            return getDataStore(applicationContext)
        }
    }
}
