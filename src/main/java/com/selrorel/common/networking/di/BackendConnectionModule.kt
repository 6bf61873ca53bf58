/*
 * Binds the BackendConnection interface to BackendConnectionImpl as a single app-wide instance.
 * Hilt builds the implementation through its injectable constructor, so no provider method is
 * needed here.
 */
package com.selrorel.common.networking.di

import com.selrorel.common.networking.BackendConnection
import com.selrorel.common.networking.BackendConnectionImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class BackendConnectionModule {
    @Singleton
    @Binds
    abstract fun bindBackendConnection(impl: BackendConnectionImpl): BackendConnection
}
