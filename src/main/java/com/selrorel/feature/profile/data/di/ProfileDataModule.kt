/*
 * Hilt module in the singleton component that binds the profile and legal-consent repository
 * interfaces to their implementations. Anything that injects an interface gets the implementation
 * Hilt builds.
 */
package com.selrorel.feature.profile.data.di

import com.selrorel.feature.profile.data.repository.LegalConsentsRepositoryImpl
import com.selrorel.feature.profile.data.repository.ProfileRepositoryImpl
import com.selrorel.feature.profile.domain.repository.LegalConsentsRepository
import com.selrorel.feature.profile.domain.repository.ProfileRepository
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

@Module
@InstallIn(SingletonComponent::class)
object ProfileDataModule {
    /**
     * The binding adds no scope of its own, so whether instances are reused depends on how the
     * implementation class is scoped.
     */
    @Provides
    fun provideProfileRepository(
        impl: ProfileRepositoryImpl,
    ): ProfileRepository = impl

    @Provides
    fun provideTermsOfUseConsentsRepository(
        impl: LegalConsentsRepositoryImpl,
    ): LegalConsentsRepository = impl
}
