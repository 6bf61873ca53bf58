package com.selrorel.common.tracking.di

import com.selrorel.common.tracking.TrackingManager
import com.selrorel.common.tracking.TrackingManagerImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class TrackingManagerModule {
    @Binds
    @Singleton
    abstract fun bindTrackingManager(impl: TrackingManagerImpl): TrackingManager
}
