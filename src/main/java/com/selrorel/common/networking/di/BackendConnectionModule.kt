package com.selrorel.common.networking.di

import com.selrorel.common.networking.BackendConnection
import com.selrorel.common.networking.BackendConnectionImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal abstract class BackendConnectionModule {
    @Singleton
    @Binds
    abstract fun bindBackendConnection(impl: BackendConnectionImpl): BackendConnection
}
