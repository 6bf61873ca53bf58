/*
 * Produces GetContactMethodUseCase instances. Each one wraps the ProfileRepository that the stored
 * provider returns when get() runs. newInstance serves callers that already hold a repository.
 */
package com.selrorel.feature.profile.domain.usecase;

import com.selrorel.feature.profile.domain.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetContactMethodUseCase_Factory implements Factory<GetContactMethodUseCase> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private GetContactMethodUseCase_Factory(
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GetContactMethodUseCase get() {
    // Every call constructs a new use case. Whether they share one repository depends on the
    // provider's binding, not on this factory.
    return newInstance(profileRepositoryProvider.get());
  }

  public static GetContactMethodUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new GetContactMethodUseCase_Factory(profileRepositoryProvider);
  }

  public static GetContactMethodUseCase newInstance(ProfileRepository profileRepository) {
    return new GetContactMethodUseCase(profileRepository);
  }
}
