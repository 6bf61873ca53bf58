/*
 * Hilt module installed in the singleton component that binds the TrackingManager interface to
 * TrackingManagerImpl, so injecting TrackingManager yields that implementation.
 */
package com.selrorel.common.tracking.di

import com.selrorel.common.tracking.TrackingManager
import com.selrorel.common.tracking.TrackingManagerImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class TrackingManagerModule {
    @Binds
    @Singleton
    abstract fun bindTrackingManager(impl: TrackingManagerImpl): TrackingManager
}
