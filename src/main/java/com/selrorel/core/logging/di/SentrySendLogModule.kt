/*
 * Provides a function named SentrySendLogFiles that, on each call, uploads the log file as a
 * non-crash event and returns the resulting Sentry id as a string.
 */
package com.selrorel.core.logging.di

import com.selrorel.core.logging.SentryWrapper

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
class SentrySendLogModule {
    @Provides
    @Named("SentrySendLogFiles")
    fun provideSentrySender(sentryWrapper: SentryWrapper): () -> String {
        return {
            sentryWrapper.sendLogFiles(false).toString()
        }
    }
}
