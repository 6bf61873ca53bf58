package com.selrorel.common.core.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Dagger module for providing a singleton [CoroutineScope] tied to the app's lifecycle.
 *
 * NOTE:
 * This module provides a single instance of [CoroutineScope] annotated with [ApplicationScope] to be used 
 * throughout the application. This is typically used for background or global coroutines that 
 * should survive for the entire lifecycle of the app.
 */
@Module
@InstallIn(SingletonComponent::class)
object CoroutineScopeModule {

    /**
     * SupervisorJob keeps one failing child from cancelling the scope and its siblings. Work runs
     * on Dispatchers.Default unless the caller switches context.
     */
    @Provides
    @Singleton
    @ApplicationScope
    fun provideApplicationScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The unqualified scope (asked for by SessionManager) is the application scope.
     */
    @Provides
    @Singleton
    fun provideCoroutineScope(@ApplicationScope applicationScope: CoroutineScope): CoroutineScope =
        applicationScope
}
