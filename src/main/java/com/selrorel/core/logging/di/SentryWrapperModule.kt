/*
 * Hilt module that binds SentryWrapperImpl to SentryWrapper in the singleton component, so Sentry
 * setup and uploads share one instance per application.
 */
package com.selrorel.core.logging.di

import com.selrorel.core.logging.SentryWrapper
import com.selrorel.core.logging.SentryWrapperImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class SentryWrapperModule {

    @Binds
    @Singleton
    abstract fun bindSentryWrapper(
        impl: SentryWrapperImpl
    ): SentryWrapper
}
