/*
 * Binds the Logger interface for Hilt by building a LoggerImpl from the application Context.
 */
package com.selrorel.common.logging.di

import android.content.Context
import com.selrorel.common.logging.Logger
import com.selrorel.common.logging.LoggerImpl
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
object LoggerModule {
    /**
     * No scope annotation is present, so Hilt builds a new LoggerImpl for each injection.
     */
    @Provides
    fun provideLogger(@ApplicationContext context: Context): Logger {
        return LoggerImpl(context)
    }
}
