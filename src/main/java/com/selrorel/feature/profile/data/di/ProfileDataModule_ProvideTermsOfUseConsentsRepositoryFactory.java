/*
 * Supplies the LegalConsentsRepository binding through the module method named
 * provideTermsOfUseConsentsRepository. get() first resolves a LegalConsentsRepositoryImpl from
 * implProvider, then lets the module's shared INSTANCE decide which object is returned under the
 * interface.
 */
package com.selrorel.feature.profile.data.di;

import com.selrorel.feature.profile.data.repository.LegalConsentsRepositoryImpl;
import com.selrorel.feature.profile.domain.repository.LegalConsentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileDataModule_ProvideTermsOfUseConsentsRepositoryFactory implements Factory<LegalConsentsRepository> {
  private final Provider<LegalConsentsRepositoryImpl> implProvider;

  private ProfileDataModule_ProvideTermsOfUseConsentsRepositoryFactory(
      Provider<LegalConsentsRepositoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public LegalConsentsRepository get() {
    return provideTermsOfUseConsentsRepository(implProvider.get());
  }

  public static ProfileDataModule_ProvideTermsOfUseConsentsRepositoryFactory create(
      Provider<LegalConsentsRepositoryImpl> implProvider) {
    return new ProfileDataModule_ProvideTermsOfUseConsentsRepositoryFactory(implProvider);
  }

  /**
   * Usable without a factory when an impl is already built. A null result from the module method
   * is turned into a NullPointerException here rather than being passed on to consumers.
   */
  public static LegalConsentsRepository provideTermsOfUseConsentsRepository(
      LegalConsentsRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(ProfileDataModule.INSTANCE.provideTermsOfUseConsentsRepository(impl));
  }
}
