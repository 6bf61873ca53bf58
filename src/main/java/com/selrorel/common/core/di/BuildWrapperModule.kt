package com.selrorel.common.core.di

import com.selrorel.common.core.util.BuildWrapper
import com.selrorel.common.core.util.BuildWrapperImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

/**
 * Dagger module to provide [BuildWrapper] as a singleton.
 */
@Module
abstract class BuildWrapperModule {

    /**
     * Singleton, so every injection point shares one BuildWrapperImpl instance.
     */
    @Binds
    @Singleton
    abstract fun bindBuildWrapper(
        impl: BuildWrapperImpl
    ): BuildWrapper
}
