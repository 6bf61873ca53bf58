package com.selrorel.core.sectionLock.di

import com.selrorel.core.sectionLock.SectionLockManager
import com.selrorel.core.sectionLock.SectionLockManagerImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides bindings for dependency injection regarding to [SectionLockManager].
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class SectionLockManagerModule {

    // region Binds
    /**
     * Binds [SectionLockManagerImpl] into a [SectionLockManager].
     * @return A @Singleton [SectionLockManager].
     */
    @Binds
    @Singleton
    abstract fun bindSectionLockManager(
        impl: SectionLockManagerImpl
    ): SectionLockManager
    // endregion
}
