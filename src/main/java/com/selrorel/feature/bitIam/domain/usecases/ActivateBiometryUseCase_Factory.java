/*
 * Builds ActivateBiometryUseCase objects for Dagger from a BitIamRepository provider: create wraps
 * the provider, and get() resolves it on every call and passes the repository to newInstance.
 */
package com.selrorel.feature.bitIam.domain.usecases;

import com.selrorel.feature.bitIam.domain.repository.BitIamRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivateBiometryUseCase_Factory implements Factory<ActivateBiometryUseCase> {
  private final Provider<BitIamRepository> bitIamRepositoryProvider;

  private ActivateBiometryUseCase_Factory(Provider<BitIamRepository> bitIamRepositoryProvider) {
    this.bitIamRepositoryProvider = bitIamRepositoryProvider;
  }

  @Override
  public ActivateBiometryUseCase get() {
    return newInstance(bitIamRepositoryProvider.get());
  }

  /**
   * The constructor is private, so callers obtain a factory through this method; the provider is
   * stored as given and first used in get().
   */
  public static ActivateBiometryUseCase_Factory create(
      Provider<BitIamRepository> bitIamRepositoryProvider) {
    return new ActivateBiometryUseCase_Factory(bitIamRepositoryProvider);
  }

  public static ActivateBiometryUseCase newInstance(BitIamRepository bitIamRepository) {
    return new ActivateBiometryUseCase(bitIamRepository);
  }
}
