/*
 * Produces GetProfileUseCase instances around a ProfileRepository. The repository is resolved
 * lazily through the stored provider on each get(), then passed to newInstance.
 */
package com.selrorel.feature.profile.domain.usecase;

import com.selrorel.feature.profile.domain.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetProfileUseCase_Factory implements Factory<GetProfileUseCase> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private GetProfileUseCase_Factory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GetProfileUseCase get() {
    // Nothing is cached here. Two calls give two distinct use case objects.
    return newInstance(profileRepositoryProvider.get());
  }

  public static GetProfileUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new GetProfileUseCase_Factory(profileRepositoryProvider);
  }

  public static GetProfileUseCase newInstance(ProfileRepository profileRepository) {
    return new GetProfileUseCase(profileRepository);
  }
}
