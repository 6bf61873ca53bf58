/*
 * Builds Has1FaSessionUseCase objects for Dagger: the factory keeps a single BitIamRepository
 * provider, and get() resolves it and passes the result to newInstance.
 */
package com.selrorel.feature.bitIam.domain.usecases;

import com.selrorel.feature.bitIam.domain.repository.BitIamRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Has1FaSessionUseCase_Factory implements Factory<Has1FaSessionUseCase> {
  private final Provider<BitIamRepository> repositoryProvider;

  private Has1FaSessionUseCase_Factory(Provider<BitIamRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Has1FaSessionUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static Has1FaSessionUseCase_Factory create(
      Provider<BitIamRepository> repositoryProvider) {
    return new Has1FaSessionUseCase_Factory(repositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository; get() uses it too, so
   * both paths create the use case the same way.
   */
  public static Has1FaSessionUseCase newInstance(BitIamRepository repository) {
    return new Has1FaSessionUseCase(repository);
  }
}
