/*
 * Tells Hilt to hand out BuildWrapperImpl wherever BuildWrapper is injected, as one shared object
 * for the whole application component.
 */
package com.selrorel.common.core.di

import com.selrorel.common.core.util.BuildWrapper
import com.selrorel.common.core.util.BuildWrapperImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Dagger module to provide [BuildWrapper] as a singleton.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class BuildWrapperModule {

    @Binds
    @Singleton
    abstract fun bindBuildWrapper(
        impl: BuildWrapperImpl
    ): BuildWrapper
}
