package com.selrorel.util.di

import com.selrorel.BuildConfig

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

/**
 * Dagger module to provide the app's version code and version name from [BuildConfig].
 */
@Module
@InstallIn(SingletonComponent::class)
class BuildConfigModule {

    @Provides
    @Named("VersionCode")
    fun provideAppVersionCode(): Int = BuildConfig.VERSION_CODE

    @Provides
    @Named("VersionName")
    fun provideVersionName(): String = BuildConfig.VERSION_NAME
}
