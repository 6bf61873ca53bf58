/*
 * Builds ClearCacheUseCase objects for Dagger from a BitIamRepository provider; each get()
 * resolves the provider and forwards the repository to newInstance.
 */
package com.selrorel.feature.bitIam.domain.usecases;

import com.selrorel.feature.bitIam.domain.repository.BitIamRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClearCacheUseCase_Factory implements Factory<ClearCacheUseCase> {
  private final Provider<BitIamRepository> repositoryProvider;

  private ClearCacheUseCase_Factory(Provider<BitIamRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearCacheUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ClearCacheUseCase_Factory create(Provider<BitIamRepository> repositoryProvider) {
    return new ClearCacheUseCase_Factory(repositoryProvider);
  }

  /**
   * Constructs the use case directly from an existing repository, skipping the provider, and
   * returns a new object on every call.
   */
  public static ClearCacheUseCase newInstance(BitIamRepository repository) {
    return new ClearCacheUseCase(repository);
  }
}
