package com.selrorel.common.core.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

import java.time.Clock

import javax.inject.Singleton

/**
 * Dagger module to provide session-related dependencies.
 */
@Module
@InstallIn(SingletonComponent::class)
object SessionModule {

    /**
     * Provides a [Clock] instance.
     *
     * @return The [Clock] instance.
     */
    @Provides
    @Singleton
    fun provideClock(): Clock {
        // Times read from the injected Clock are UTC, whatever the device time zone is.
        return Clock.systemUTC()
    }
}
