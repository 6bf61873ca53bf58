/*
 * Hilt module that binds AppConfigImpl to AppConfig in the singleton component, so every injection
 * of AppConfig receives the same instance.
 */
package com.selrorel.core.config.di

import com.selrorel.common.core.config.AppConfig
import com.selrorel.core.config.AppConfigImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AppConfigModule {

    @Binds
    @Singleton
    abstract fun bindAppConfig(impl: AppConfigImpl): AppConfig

}
