/*
 * Registers NavigatorImpl with Hilt as the Navigator binding, scoped as a singleton, so the whole
 * app graph shares one navigator instance.
 */
package com.selrorel.navigation.di

import com.selrorel.common.navigation.Navigator
import com.selrorel.navigation.NavigatorImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class NavigatorModule {

    @Binds
    @Singleton
    abstract fun bindNavigator(impl: NavigatorImpl): Navigator
}
