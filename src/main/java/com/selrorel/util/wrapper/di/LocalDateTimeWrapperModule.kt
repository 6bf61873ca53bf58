/*
 * Tells Hilt to supply LocalDateTimeWrapperImpl wherever LocalDateTimeWrapper is requested in the
 * application component.
 */
package com.selrorel.util.wrapper.di

import com.selrorel.common.core.util.wrapper.LocalDateTimeWrapper
import com.selrorel.common.core.util.wrapper.LocalDateTimeWrapperImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Dagger module to provide [LocalDateTimeWrapper].
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class LocalDateTimeWrapperModule {

    /**
     * There is no scope annotation, so Hilt may create a new implementation for each injection
     * point.
     */
    @Binds
    abstract fun bindLocalDateTimeWrapper(
        impl: LocalDateTimeWrapperImpl
    ): LocalDateTimeWrapper
}
