/*
 * Supplies one application-wide ApplicationEventBus through Hilt, so every injection point shares
 * the same bus.
 */
package com.selrorel.common.core.di

import com.selrorel.common.core.event.ApplicationEventBus

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

import javax.inject.Singleton

/**
 * Dagger module to provide a singleton instance of [ApplicationEventBus].
 */
@Module
@InstallIn(SingletonComponent::class)
object EventProviderModule {

    @Provides
    @Singleton
    fun provideNavigationEventBus(): ApplicationEventBus {
        return ApplicationEventBus()
    }
}
