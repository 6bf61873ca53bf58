/*
 * Binds the ResourcesCompatWrapper interface to the stateless ResourcesCompatWrapperImpl in the
 * application-wide component.
 */
package com.selrorel.util.wrapper.di

import com.selrorel.util.wrapper.ResourcesCompatWrapper
import com.selrorel.util.wrapper.ResourcesCompatWrapperImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Dagger module to provide [ResourcesCompatWrapper].
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class ResourcesCompatModule {

    @Binds
    abstract fun bindResourcesCompatWrapper(
        impl: ResourcesCompatWrapperImpl
    ): ResourcesCompatWrapper
}
