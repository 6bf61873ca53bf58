/*
 * Tells Hilt to hand out NetworkConnectivityServiceImpl wherever NetworkConnectivityService is
 * injected, as one instance for the whole app through the singleton component.
 */
package com.selrorel.common.core.util.networkConnectivity.di

import com.selrorel.common.core.util.networkConnectivity.NetworkConnectivityService
import com.selrorel.common.core.util.networkConnectivity.NetworkConnectivityServiceImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class NetworkConnectivityServiceModule {
    /**
     * Binds only aliases the type, so Dagger must still be able to construct the implementation
     * itself.
     */
    @Binds
    @Singleton
    abstract fun bindNetworkConnectivityService(
        impl: NetworkConnectivityServiceImpl
    ): NetworkConnectivityService
}
