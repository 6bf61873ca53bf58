/*
 * Supplies the ProfileRepository binding. get() takes a ProfileRepositoryImpl from implProvider
 * and passes it to the module's provideProfileRepository, whose return value is exposed under the
 * interface type.
 */
package com.selrorel.feature.profile.data.di;

import com.selrorel.feature.profile.data.repository.ProfileRepositoryImpl;
import com.selrorel.feature.profile.domain.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileDataModule_ProvideProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final Provider<ProfileRepositoryImpl> implProvider;

  private ProfileDataModule_ProvideProfileRepositoryFactory(
      Provider<ProfileRepositoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public ProfileRepository get() {
    return provideProfileRepository(implProvider.get());
  }

  public static ProfileDataModule_ProvideProfileRepositoryFactory create(
      Provider<ProfileRepositoryImpl> implProvider) {
    return new ProfileDataModule_ProvideProfileRepositoryFactory(implProvider);
  }

  /**
   * Static entry point for callers that already hold an impl. checkNotNullFromProvides throws a
   * NullPointerException if the module method returns null, so callers never receive null from
   * this binding.
   */
  public static ProfileRepository provideProfileRepository(ProfileRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(ProfileDataModule.INSTANCE.provideProfileRepository(impl));
  }
}
